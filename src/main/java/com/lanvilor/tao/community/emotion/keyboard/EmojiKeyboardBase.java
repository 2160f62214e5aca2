/*
 * Base activity for a compose screen: an input field, an emoji button, and a panel as tall as the
 * soft keyboard that holds an emoji pager above a strip of set tabs. initContent reads display
 * values and then has the subclass hand in its views through the chained setters in bindViews. It
 * then builds the emoji bar, the input listeners, the emoji panel and the toolbar. While the panel
 * holds space, the window's soft input mode is adjust-nothing; it goes back to resize once the
 * panel is gone. Insertions rebuild the text as spans, and an '@' at the end opens a user list
 * whose chosen name is appended.
 */
package com.lanvilor.tao.community.emotion.keyboard;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.prefs.PreferenceHelper;
import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.community.emotion.adapter.EmotionHorizontalAdapter;
import com.lanvilor.tao.community.emotion.adapter.EmotionPagerAdapter;
import com.lanvilor.tao.community.emotion.fragment.EmotionFragmentFactory;
import com.lanvilor.tao.community.emotion.fragment.EmotionPageFragment;
import com.lanvilor.tao.community.emotion.model.EmotionItem;
import com.lanvilor.tao.community.emotion.handler.EmojiClickHandler;
import com.lanvilor.tao.community.emotion.util.EmotionPrefs;
import com.lanvilor.tao.community.emotion.view.NoHorizontalScrollerViewPager;
import com.lanvilor.tao.community.topic.span.SpanTextBuilder;
import com.lanvilor.tao.community.topic.util.CurrentUser;
import com.lanvilor.tao.community.weibocollection.CareAndFans.CareActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class EmojiKeyboardBase extends BaseActivity {

    /**
     * Preference key holding the selected tab index; tab clicks read the previous index from here,
     * not from selectedIndex.
     */
    private static final String CURRENT_POSITION_KEY = "CURRENT_POSITION_FLAG";

    /**
     * 面板view
     */
    private LinearLayout panel;
    /**
     * 输入框
     */
    private EditText editText;
    /**
     * 表情按钮
     */
    private ImageView emojiButton;
    /**
     * viewpager
     */
    private NoHorizontalScrollerViewPager viewPager;
    /**
     * 底部的功能按钮
     */
    private EmotionHorizontalAdapter emojiAdapter;
    private RecyclerView recyclerView;

    /**
     * 工具栏
     */
    private LinearLayout toolPanel;
    /**
     * emoji处理对象
     */
    private EmojiClickHandler emojiHandler;
    /**
     * 当前选择的posistion
     */
    private int selectedIndex = 0;
    /**
     * Pages of the emoji pager; setupEmotionPager appends one page, and setupEmotionPanel makes
     * one tab per entry.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    int maxTextLength = 140;

    @Override
    protected void initContent() {
        DisplayUtils.init(this);
        bindViews();

        initEmotionBar();

        setupInputListeners();

        setupToolbar();
    }

    protected abstract void setupToolbar();

    protected abstract void initEmotionBar();

    protected abstract void bindViews();

    private void setupInputListeners() {
        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel counts as visible only when it is VISIBLE, so after a tap on the input
                // leaves it INVISIBLE this button opens it. When the panel is open, the keyboard
                // is shown first and the panel is hidden 500 ms later, which keeps its space
                // reserved for that time.
                if (isPanelVisible()) {
                    KeyboardVisibilityHelper.showKeyboard(getCurrentFocus());
                    panel.postDelayed(hidePanelTask, 500);
                } else {
                    showPanel();
                }
            }
        });

        editText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // On release of a tap, an open panel is hidden after 500 ms; otherwise an
                // invisible panel reserves the space. Returning false lets the EditText handle the
                // touch itself, so it still takes focus as usual.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    KeyboardVisibilityHelper.setSuppressed(true);
                    if (isPanelVisible()) {
                        panel.postDelayed(hidePanelTask, 500);
                    } else {
                        showPanelInvisible();
                    }
                }
                return false;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                previousLength = editText.getText().length();

                System.out.println("afterTextChanged------" + currentLength + "=====" + previousLength);
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }

            // These are fields of the watcher, so the length taken in beforeTextChanged is still
            // there in afterTextChanged to tell insertions from deletions.
            int previousLength = 0;
            int currentLength = 0;

            @Override
            public void afterTextChanged(Editable editable) {
                System.out.println("afterTextChanged--------------------------------");
                currentLength = editText.getText().length();

                System.out.println("afterTextChanged------" + currentLength + "=====" + previousLength);

                if (editable.length() > 0) { //当添加时才变换span
                    // Only insertions rebuild spans or react to '@'; a deletion leaves the text
                    // and its spans as they are.
                    if (currentLength > previousLength) {
                        int start = editText.getSelectionStart();
                        try {
                            String str = editText.getText().toString();
                            // Looks at the last character of the whole text, not the one before
                            // the cursor. Request code 929 is matched in onActivityResult to
                            // append the chosen name.
                            String lastString = str.substring(str.length() - 1);
                            if (lastString.equals("@")) { //显示关注列表，让用户选
                                Intent intent = new Intent(EmojiKeyboardBase.this, CareActivity.class);
                                long uid = CurrentUser.getUserId2();
                                // When getUserId2 returns -1, no list is opened.
                                if (uid != -1) {
                                    intent.putExtra("uid", uid);
                                    intent.putExtra("selectFlag", 831);
                                    startActivityForResult(intent, 929);
                                }
                            }

                            SpannableString spannableString = SpanTextBuilder.buildSpannable(
                                    2, (Context) EmojiKeyboardBase.this, editText, str);
                            // The watcher detaches itself while the text is replaced, so the
                            // rebuild does not pass through it as a new edit. The cursor is then
                            // put back where it was read before the rebuild.
                            editText.removeTextChangedListener(this);
                            editText.setText(spannableString);
                            editText.setSelection(start);
                            editText.addTextChangedListener(this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        });

        setupEmotionPanel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 929) {
            // start is read before the text is replaced and is then moved past what is appended.
            // For text "hi @" with the cursor at 4 and userName "bob", the text becomes "hi @bob "
            // and the cursor moves to 8.
            int start = editText.getSelectionStart();
            if (resultCode == RESULT_OK) {
                String nickName = data.getStringExtra("userName") + " ";

                // The watcher is still attached, so this append runs afterTextChanged: the text
                // grew and ends in a space, so spans are rebuilt and no new list is opened.
                editText.setText(editText.getText().toString() + nickName);
                editText.setSelection(start + nickName.length());

            } else {
                // Without a result, a single space is appended and the cursor moves past it.
                editText.setText(editText.getText().toString() + " ");
                editText.setSelection(start + 1);
            }
        }
    }

    private void setupEmotionPanel() {
        setupEmotionPager();

        List<EmotionItem> items = new ArrayList<EmotionItem>();
        // Tab 0 uses the emotion icon and starts selected, tab 1 also uses the emotion icon, and
        // any further tab uses the plus icon.
        for (int i = 0; i < fragments.size(); i++) {   //底部按钮的添加标识在这里，在这里添加底部按钮的图片
            if (i == 0) {
                EmotionItem item = new EmotionItem();
                item.drawable = getResources().getDrawable(R.drawable.ic_emotion);
                item.text = "ios笑脸";
                item.selected = true;
                items.add(item);
            } else if (i == 1) {
                EmotionItem item = new EmotionItem();
                item.drawable = getResources().getDrawable(R.drawable.ic_emotion);
                item.text = "经典笑脸";
                item.selected = false;
                items.add(item);
            } else {
                EmotionItem item = new EmotionItem();
                item.drawable = getResources().getDrawable(R.drawable.ic_plus);
                item.text = "其他笑脸" + i;
                item.selected = false;
                items.add(item);
            }

        }
        selectedIndex = 0;
        // Resets the stored tab to 0 so it matches the first tab being marked selected.
        EmotionPrefs.putInt(EmojiKeyboardBase.this, CURRENT_POSITION_KEY, selectedIndex);
        emojiAdapter = new EmotionHorizontalAdapter(this, items);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(emojiAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        emojiAdapter.setOnEmotionClickListener(new EmotionHorizontalAdapter.OnEmotionClickListener() {
            @Override
            public void onEmotionClick(View itemView, int pos, List<EmotionItem> items) {

                // On a tap, the tab stored in preferences is unselected and the tapped tab is
                // selected and stored, and both rows are rebound. Going from tab 0 to tab 1 clears
                // item 0, marks item 1, stores 1 and refreshes rows 0 and 1. The pager then jumps
                // to the page without a scroll animation.
                int currentPos = EmotionPrefs.getInt(EmojiKeyboardBase.this, CURRENT_POSITION_KEY, 0);
                items.get(currentPos).selected = false;

                selectedIndex = pos;
                items.get(selectedIndex).selected = true;
                EmotionPrefs.putInt(EmojiKeyboardBase.this, CURRENT_POSITION_KEY, selectedIndex);
                emojiAdapter.notifyItemChanged(currentPos);
                emojiAdapter.notifyItemChanged(selectedIndex);
                viewPager.setCurrentItem(pos, false);
            }

            @Override
            public void onEmotionLongClick(View itemView, int pos, List<EmotionItem> items) {

            }
        });
    }

    private void setupEmotionPager() {

        // Type 2 is the map type the page reads back under MAP_TYPE_KEY; the cast relies on the
        // factory building the page from EmotionPageFragment.class.
        EmotionPageFragment emotionPagerFragment = (EmotionPageFragment) EmotionFragmentFactory.getInstance().createFragment(2);
        fragments.add(emotionPagerFragment);

        EmotionPagerAdapter adapter = new EmotionPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }

    public boolean isPanelVisible() {
        return panel.getVisibility() == View.VISIBLE;
    }

    public void showPanel() {
        // Sizes the panel to the stored keyboard height and cancels any pending hide, so a hide
        // queued by an earlier tap cannot close the panel just opened. The window stops resizing
        // before the keyboard is hidden, so the panel takes the keyboard's space without the
        // layout being resized.
        panel.getLayoutParams().height = DisplayUtils.getKeyboardHeight();
        panel.removeCallbacks(hidePanelTask);

        KeyboardVisibilityHelper.setSoftInputAdjust(this, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        panel.setVisibility(View.VISIBLE);
        KeyboardVisibilityHelper.hideKeyboard(getCurrentFocus());
        onPanelShown();
    }

    private void showPanelInvisible() {

        // Works like showPanel but leaves the keyboard up and the panel INVISIBLE, so its space is
        // held while nothing in it shows.
        panel.getLayoutParams().height = DisplayUtils.getKeyboardHeight();
        panel.removeCallbacks(hidePanelTask);

        KeyboardVisibilityHelper.setSoftInputAdjust(this, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        panel.setVisibility(View.INVISIBLE);
        onPanelShown();
    }

    /**
     * Opens the keyboard on the input, with the panel's space kept for it as a tap on the input
     * does.
     */
    public void showSoftInput() {
        KeyboardVisibilityHelper.setSuppressed(true);
        showPanelInvisible();
        KeyboardVisibilityHelper.showKeyboard(editText);
    }

    public void hidePanel() {
        // Acts only when the panel is not already GONE, then lets the window resize for the
        // keyboard again.
        if (panel.getVisibility() != View.GONE) {
            panel.setVisibility(View.GONE);
            KeyboardVisibilityHelper.setSoftInputAdjust(
                    this, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    private Runnable hidePanelTask = new Runnable() {
        @Override
        public void run() {
            hidePanel();
        }
    };

    public void dismissKeyboardAndPanel() {
        // Hides the keyboard at once but the panel 100 ms later, and tells the subclass without
        // waiting for either.
        if (KeyboardVisibilityHelper.isKeyboardShowing()) {
            KeyboardVisibilityHelper.hideKeyboard(getCurrentFocus());
        }
        if (panel.getVisibility() != View.GONE) {
            panel.postDelayed(hidePanelTask, 100);
        }
        onKeyboardStateChanged();
    }

    public void onKeyboardHeightChanged(int height) {
        ViewGroup.LayoutParams lp = panel.getLayoutParams();
        // Lays the panel out again only when the height differs, and skips a panel that has no
        // layout params yet.
        if (lp != null && lp.height != height) {
            lp.height = height;
            panel.setLayoutParams(lp);
        }

        // Saved under the key DisplayUtils.init reads. init runs again so showPanel uses this
        // height.
        PreferenceHelper.getInstance().putInt("keyboard_height", height);
        DisplayUtils.init(this);
        System.out.println("ontKeyboardHeightChanged : " + height);
    }

    protected abstract void onPanelShown();

    protected abstract void onKeyboardStateChanged();

    public boolean handleBackPress() {// 如果面板显示  直接关闭面板
        boolean workAround = false;
        // isShown is false for an INVISIBLE panel, so a back press while only its space is
        // reserved is not taken here. Returns true when the press was handled.
        if (panel.isShown()) {
            dismissKeyboardAndPanel();
            workAround = true;
        }
        return workAround;
    }

    /**
     * The setters return this for chaining in bindViews and must run before setupInputListeners
     * reads the views.
     */
    public EmojiKeyboardBase setPanel(LinearLayout panel) {
        this.panel = panel;
        return this;
    }

    public EmojiKeyboardBase setEditText(EditText editText) {
        this.editText = editText;
        return this;
    }

    public EmojiKeyboardBase setEmojiButton(ImageView btn) {
        this.emojiButton = btn;
        return this;
    }

    public EmojiKeyboardBase setViewPager(NoHorizontalScrollerViewPager viewPager) {
        this.viewPager = viewPager;
        return this;
    }

    public EmojiKeyboardBase setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public EmojiKeyboardBase setToolPanel(LinearLayout tool) {
        this.toolPanel = tool;
        return this;
    }

    /**
     * Binds the handler to the current editText, so setEditText must be called first.
     */
    public EmojiKeyboardBase setEmojiClickHandler(EmojiClickHandler handler) {
        this.emojiHandler = handler;
        this.emojiHandler.bindEditText(editText);
        return this;
    }

}
