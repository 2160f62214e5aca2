/*
 * Lets the user repost a blog post with an optional comment. initContent binds the layout and
 * creates the emotion fragment. It then registers a layout listener that toggles the panel as the
 * keyboard appears and shows the post, which arrives as JSON under "contentEntity" in the
 * launching Intent. Typing "@" at the end of the comment opens CareActivity for a result, and
 * onActivityResult appends the chosen name. Send passes the trimmed comment, the post's wid and
 * the checkbox flag to CommunityService.repostWeibo, and a ResponseState of 0 counts as success.
 */
package com.lanvilor.tao.community.topic;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.community.emotion.EmotionBarLiteFragment;
import com.lanvilor.tao.community.net.CommunityService;
import com.lanvilor.tao.community.topic.entity.BlogContentEntity;
import com.lanvilor.tao.community.topic.span.SpanTextBuilder;
import com.lanvilor.tao.community.weibocollection.CareAndFans.CareActivity;
import com.lanvilor.tao.daoutil.DBUtil;
import com.lanvilor.tao.daoutil.bean.UserInfoBean;
import com.lanvilor.tao.daoutil.dao.UserInfoBeanDao;
import com.lanvilor.tao.entity.ResponseState;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import rx.Subscriber;

/**
 * The NBS annotation, TraceFieldInterface and the four lifecycle overrides at the end report this
 * screen's lifecycle to the NBS agent classes.
 */
@NBSInstrumented
public class WeiboTurnActivity extends BaseActivity implements TraceFieldInterface {

    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.iv_turn)
    ImageView ivTurn;
    @BindView(R.id.tv_turn_send)
    TextView tvTurnSend;
    @BindView(R.id.turn_toolbar)
    Toolbar turnToolbar;
    @BindView(R.id.tv_turn_title)
    TextView tvTurnTitle;
    @BindView(R.id.tv_turn_name)
    TextView tvTurnName;
    @BindView(R.id.tv_turn_msg)
    TextView tvTurnMsg;
    @BindView(R.id.rl_turn_content)
    RelativeLayout rlTurnContent;
    @BindView(R.id.et_turn_desc)
    EditText etPostDesc;
    @BindView(R.id.rl_turn_desc)
    RelativeLayout rlTurnDesc;
    @BindView(R.id.tv_turn_cancel)
    TextView tvTurnCancel;
    @BindView(R.id.fl_emotionview_turn)
    FrameLayout flEmotionviewTurn;

    @BindView(R.id.ll_turn_activity)
    LinearLayout llTurnActivity;

    /**
     * Request code for the CareActivity pick. onActivityResult compares against it through the
     * class name because its own parameter has the same name.
     */
    private static int requestCode = 929;

    private String contentJson;
    private BlogContentEntity blogContent;
    /**
     * Created in setupEmotionPanel, which initContent calls before registering the layout listener
     * that dereferences it. onBackPressedSupport uses it too.
     */
    private EmotionBarLiteFragment emotionFragment;
    boolean forwardToComments = false;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_weibo_turn);
        // Binding has to follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        setupEmotionPanel();
        final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        //通过监听根布局，来确定输入法的显示or隐藏
        llTurnActivity.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取当前根视图在屏幕上显示的大小
                Rect r = new Rect();
                llTurnActivity.getWindowVisibleDisplayFrame(r);
                // Worked case: a root height of 1920 and a visible frame from 75 to 1100 give 1920
                // - 1025 = 895. That is above the 200 pixel threshold, so the keyboard counts as
                // shown; a gap of 200 or less counts as hidden.
                int screenHeight = llTurnActivity.getRootView().getHeight();
                int heightDifference = screenHeight - (r.bottom - r.top);
                if (heightDifference > 200) {
                    //键盘显示
                    if (inputMethodManager.isAcceptingText()) {
                        // The panel layout is made visible only while the input method is
                        // accepting text.
                        emotionFragment.setEmotionLayoutVisible(true);
                    }

                } else {
                    //输入法不可见
                    if (!emotionFragment.isEmotionShowing()) {
                        // When the keyboard goes away, the layout stays visible if the fragment
                        // reports its emotion panel as showing.
                        emotionFragment.setEmotionLayoutVisible(false);
                    }
                }
            }
        });

        // The caller supplies the post as a JSON string. fastjson maps it onto BlogContentEntity,
        // and every later read of the post goes through blogContent.
        contentJson = getIntent().getStringExtra("contentEntity");
        blogContent = JSON.parseObject(contentJson, BlogContentEntity.class);


        // When the post has no images of its own, the first image of getTurnData() is used if
        // there is one.
        if (blogContent.getImages() != null && blogContent.getImages().size() > 0) {
            // Glide shows the loading drawable until the image arrives and center-crops it into
            // ivTurn. When neither branch runs, ivTurn keeps what the layout gives it.
            com.bumptech.glide.Glide.with(this).load(blogContent.getImages().get(0)).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.loading).centerCrop()).into(ivTurn);
        } else if (blogContent.getTurnData() != null && blogContent.getTurnData().getImages() != null
                && blogContent.getTurnData().getImages().size() > 0) {
            com.bumptech.glide.Glide.with(this).load(blogContent.getTurnData().getImages().get(0)).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.loading).centerCrop()).into(ivTurn);
        }

        tvTurnName.setText("@" + blogContent.getNickName());
        tvTurnMsg.setText(blogContent.getContent());

        setupDescInput();
    }

    /**
     * Focuses the comment field and asks for the keyboard. It then installs the watcher that
     * handles "@" and rebuilds spans on each edit, and syncs the checkbox with forwardToComments.
     */
    private void setupDescInput() {
        etPostDesc.setFocusable(true);
        etPostDesc.setFocusableInTouchMode(true);
        etPostDesc.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(etPostDesc, 0);
        //监听@符号
        etPostDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    // The cursor is saved before setText, which resets the selection, and it is
                    // restored at the end of the block.
                    int index = etPostDesc.getSelectionStart();
                    try {
                        String text = etPostDesc.getText().toString();
                        // Only the last character of the whole text is checked, not the one at the
                        // cursor: "hi @" opens the picker, but "@hi" does not.
                        if (text.substring(text.length() - 1).equals("@")) {
                            Intent intent = new Intent(WeiboTurnActivity.this, CareActivity.class);
                            UserInfoBeanDao dao = DBUtil.getUserInfoBeanDao();
                            // If the DAO is unavailable, nothing is launched. Otherwise the single
                            // stored user row supplies the uid, parsed from its string id as a
                            // long.
                            if (dao != null) {
                                UserInfoBean userInfoBean = dao.queryBuilder().build().unique();
                                intent.putExtra("uid", Long.parseLong(userInfoBean.getUserId()));
                                intent.putExtra("selectFlag", 831);
                                startActivityForResult(intent, requestCode);
                            }
                        }
                        // Every non-empty edit rebuilds the full text as a SpannableString through
                        // SpanTextBuilder, called with the argument 2.
                        SpannableString spannableString = SpanTextBuilder.buildSpannable(2, WeiboTurnActivity.this,
                                etPostDesc, text);
                        // The watcher is removed around setText because setText calls
                        // afterTextChanged again, which would otherwise rebuild and set the text
                        // without end.
                        etPostDesc.removeTextChangedListener(this);
                        etPostDesc.setText(spannableString);
                        etPostDesc.setSelection(index);
                        etPostDesc.addTextChangedListener(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                forwardToComments = isChecked;
            }
        });
        // Pushes the initial false value to the box so it starts unchecked, in step with the flag.
        checkBox.setChecked(forwardToComments);
    }

    private void setupEmotionPanel() {
        Bundle args = new Bundle();
        // Three boolean flags go to the fragment under these exact key strings. etPostDesc is
        // handed over separately through setExtraEditText, and rlTurnContent through
        // setContentView.
        args.putBoolean("bind_to_edittext", false);
        args.putBoolean("hide bar's editText and btn", true);
        args.putBoolean("hide bar's extra btn", true);

        emotionFragment = EmotionBarLiteFragment
                .newInstance(EmotionBarLiteFragment.class, args);

        emotionFragment.setContentView(rlTurnContent);
        emotionFragment.setExtraEditText(etPostDesc);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_emotionview_turn, emotionFragment);
        transaction.addToBackStack((String) null);
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for the CareActivity pick are handled; other request codes are ignored
        // here.
        if (requestCode == WeiboTurnActivity.requestCode) {
            int selectionIndex = etPostDesc.getSelectionStart();
            if (resultCode == RESULT_OK) {
                // 如果成功选择关注的人进行@操作
                String username = data.getStringExtra("userName") + " ";
                etPostDesc.setText(etPostDesc.getText().toString() + username);
                etPostDesc.setSelection(selectionIndex + username.length());
            } else {
                // On cancel, only a space is appended and the cursor moves one step. In both
                // branches the text no longer ends in "@", so the watcher run by this setText does
                // not open the picker again.
                etPostDesc.setText(etPostDesc.getText().toString() + " ");
                etPostDesc.setSelection(selectionIndex + 1);
            }
        }
    }

    @Override
    public void onBackPressedSupport() {

        // Back is swallowed while the emotion panel reports showing. Cancel and a successful send
        // also go through here, so they are gated the same way.
        if (!emotionFragment.isPanelShowing()) {
            super.onBackPressedSupport();
        }
    }

    @OnClick({R.id.tv_turn_cancel, R.id.tv_turn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_turn_cancel:
                onBackPressedSupport();
                break;
            case R.id.tv_turn_send:
                sendRepost();
                break;
        }
    }

    private void sendRepost() {
        String content = null;
        // content stays null for an empty field; otherwise the text is trimmed. A field of only
        // spaces is therefore sent as an empty string rather than null.
        if (!etPostDesc.getText().toString().isEmpty()) {
            content = etPostDesc.getText().toString().trim();
        }
        CommunityService.getInstance().repostWeibo(content, blogContent.getWid(), forwardToComments ? 1 : 0, new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Network errors are logged and reported with the same toast as a refused repost.
                e.printStackTrace();
                Toast.makeText(WeiboTurnActivity.this, "转发失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Object o) {
                // A raw Subscriber is used, so onNext receives an Object and casts it to
                // ResponseState.
                handleResult((ResponseState) o);
            }

            public void handleResult(ResponseState state) {
                // State 0 means success. The screen closes only if onBackPressedSupport allows it, so not while
                // the emotion panel is showing.
                if (state.getState() == 0) {
                    Toast.makeText(WeiboTurnActivity.this, "转发成功", Toast.LENGTH_SHORT).show();
                    onBackPressedSupport();
                } else {
                    Toast.makeText(WeiboTurnActivity.this, "转发失败", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override reports its event to the NBS agent before delegating to super.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
