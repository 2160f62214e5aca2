/*
 * Provides the same reply bar and emotion panel as the full version, but offers only a send
 * callback. It has no RxBus subscription, no "@" handling and no span rebuilding. The pager holds
 * nine pages, two from the factory and seven demo pages, each with its own tab. The panel and
 * includeLayout are public, and extra methods let the host show or hide the panel and keyboard
 * directly. As in the full version, setContentView, setExtraEditText and setListener must be
 * called before onCreateView.
 */
package com.lanvilor.tao.community.emotion;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.emotion.adapter.EmotionHorizontalAdapter;
import com.lanvilor.tao.community.emotion.adapter.EmotionPagerAdapter;
import com.lanvilor.tao.community.emotion.model.EmotionItem;
import com.lanvilor.tao.community.emotion.handler.EmojiClickHandler;
import com.lanvilor.tao.community.emotion.util.EmotionPrefs;
import com.lanvilor.tao.community.emotion.fragment.BaseEmotionFragment;
import com.lanvilor.tao.community.emotion.fragment.EmotionDemoFragment;
import com.lanvilor.tao.community.emotion.fragment.EmotionFragmentFactory;
import com.lanvilor.tao.community.emotion.fragment.EmotionPageFragment;
import com.lanvilor.tao.community.emotion.view.EmotionKeyboard;
import com.lanvilor.tao.community.emotion.view.NoHorizontalScrollerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 具有基础功能的表情加编辑栏
 * 1. 取消点赞和转发等的功能
 */

public class EmotionBarLiteFragment extends BaseEmotionFragment {

	/**
	 * Only the send callback; it is attached only if set before onCreateView runs setupListeners.
	 */
	public interface EmotionBarLiteListener {
		public void onSendClick(Editable editable);
	}

	public static final String HIDE_EXTRA_BTN_KEY = "hide bar's extra btn";
	public static final String BIND_TO_EDIT_TEXT_KEY = "bind_to_edittext";
	public static final String HIDE_EDIT_TEXT_AND_BTN_KEY = "hide bar's editText and btn";
	/**
	 * EmotionPrefs key storing the selected tab index; the full bar stores its index under the
	 * same key string.
	 */
	private static final String POSITION_FLAG_KEY = "CURRENT_POSITION_FLAG";

	private RecyclerView horizontalRecycler;
	private EmotionHorizontalAdapter emotionAdapter;

	private EditText editText;
	private ImageView addImageButton;
	private Button sendButton;
	private LinearLayout editBarBackground;

	private NoHorizontalScrollerViewPager emotionPager;

	private EmotionBarLiteListener listener;
	/**我们的Fragment列表*/
	List<Fragment> fragments;
	/**初始位置索引为0**/
	private int currentPosition = 0;
	private boolean hideExtraButton;
	private boolean bindToEditText = true;
	private boolean hideEditTextAndButton = false;
	private EditText extraEditText;
	private View contentView;
	/**
	 * Public so the host can reach the panel and the bar layout directly.
	 */
	public EmotionKeyboard emotionPanel;
	public LinearLayout includeLayout;
	private ImageView zanButton;
	private ImageView forwardButton ;
	private ImageView shareButton ;
	private ImageView emotionButton;
	private LinearLayout emotionLayout;

	public EmotionBarLiteFragment() {

		fragments = new ArrayList<Fragment>();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_main_emotion, container, false);
		includeLayout = (LinearLayout)v.findViewById(R.id.include_emotion_view);
		emotionButton = (ImageView) v.findViewById(R.id.emotion_button);
		emotionLayout = (LinearLayout) v.findViewById(R.id.ll_emotion_layout);

		// Missing keys read as false, except the bind flag, which defaults to true; bindViews
		// below depends on the two hide flags.
		hideExtraButton = args.getBoolean(HIDE_EXTRA_BTN_KEY);
		hideEditTextAndButton = args.getBoolean(HIDE_EDIT_TEXT_AND_BTN_KEY);

		bindToEditText = args.getBoolean(BIND_TO_EDIT_TEXT_KEY, true);

		bindViews(v);

		// Uses extraEditText when binding is off; that field is null unless setExtraEditText was
		// called first.
		EditText bindToEdit = bindToEditText ? (EditText)v.findViewById(R.id.bar_edit_text) : extraEditText;
		emotionPanel = EmotionKeyboard.with(getActivity())
				.setEmotionView(emotionLayout)
				.setContentView(contentView)
				.bindEditText(bindToEdit)
				.bindToggleButton(v.findViewById(R.id.emotion_button))
				.init();

		setupListeners();
		initEmotionList();
		EmojiClickHandler clickHandler = EmojiClickHandler.create(getActivity());
		// Emoji clicks target the same field as the panel; in the extra case the panel is bound to
		// extraEditText again.
		if (bindToEditText) {
			clickHandler.bindEditText(editText);
		} else {
			clickHandler.bindEditText(extraEditText);
			emotionPanel.bindEditText(extraEditText);
		}

		return v;
	}

	public void setContentView(View panel) {

		contentView = panel;

	}


	public void setExtraEditText(EditText editText) {

		extraEditText = editText;
	}

	protected void bindViews(View view) {
		emotionPager = (NoHorizontalScrollerViewPager) view.findViewById(R.id.vp_emotionview_layout);
		horizontalRecycler = (RecyclerView) view.findViewById(R.id.recyclerview_horizontal);

		editText = (EditText) view.findViewById(R.id.bar_edit_text);
		addImageButton = (ImageView) view.findViewById(R.id.bar_image_add_btn);
		sendButton = (Button) view.findViewById(R.id.bar_btn_send);
		editBarBackground = (LinearLayout)view.findViewById(R.id.rl_editbar_bg);
		zanButton = (ImageView) view.findViewById(R.id.emotion_button_zan);
		forwardButton = (ImageView) view.findViewById(R.id.emotion_button_zhuan);
		shareButton = (ImageView) view.findViewById(R.id.emotion_button_share);

		// The like/forward/share buttons exist in the shared layout and get visibility here, but
		// no click handlers are attached to them.
		if (hideExtraButton) {
			zanButton.setVisibility(View.GONE);
			forwardButton.setVisibility(View.GONE);
			shareButton.setVisibility(View.GONE);
		} else {
			zanButton.setVisibility(View.VISIBLE);
			forwardButton.setVisibility(View.VISIBLE);
			shareButton.setVisibility(View.VISIBLE);
		}

		if (hideEditTextAndButton) {
			editText.setVisibility(View.GONE);
			sendButton.setVisibility(View.GONE);
			editBarBackground.setBackgroundResource(R.color.bg_edittext_color);
		} else {
			editText.setVisibility(View.VISIBLE);
			sendButton.setVisibility(View.VISIBLE);
			editBarBackground.setBackgroundResource(R.drawable.shape_bg_reply_edittext);
		}

	}

	protected void setupListeners() {
		// With a null listener the send button gets no handler, and calling setListener later does
		// not add one.
		if (listener != null) {
			sendButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Editable content = editText.getText();
					listener.onSendClick(content);
				}
			});


		}

	}

	protected void initEmotionList() {
		//得到Fragments
		initFragments();

		List<EmotionItem> emotionItems = new ArrayList<EmotionItem>();

		// With nine pages, indexes 2 to 8 take the third branch and get ic_plus with labels ending
		// in 2 through 8.
		for (int i = 0; i < fragments.size(); i++) {
			if (i == 0) {
				EmotionItem emotionItem = new EmotionItem();
				emotionItem.drawable = getResources().getDrawable(R.drawable.ic_emotion);
				emotionItem.text = "ios笑脸";
				emotionItem.selected = true;
				emotionItems.add(emotionItem);
			} else if (i == 1) {
				EmotionItem emotionItem = new EmotionItem();
				emotionItem.drawable = getResources().getDrawable(R.drawable.ic_emotion);
				emotionItem.text = "经典笑脸";
				emotionItem.selected = false;
				emotionItems.add(emotionItem);
			} else {
				EmotionItem emotionItem = new EmotionItem();
				emotionItem.drawable = getResources().getDrawable(R.drawable.ic_plus);
				emotionItem.text = "其他笑脸" + i;
				emotionItem.selected = false;
				emotionItems.add(emotionItem);
			}
		}

		// Resets the stored index to 0 to match item 0 being preselected.
		currentPosition = 0;
		EmotionPrefs.putInt(getActivity(), POSITION_FLAG_KEY, currentPosition);

		emotionAdapter = new EmotionHorizontalAdapter(getActivity(), emotionItems);
		horizontalRecycler.setHasFixedSize(true);
		horizontalRecycler.setAdapter(emotionAdapter);
		horizontalRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));


		emotionAdapter.setOnEmotionClickListener(new EmotionHorizontalAdapter.OnEmotionClickListener() {
			@Override
			public void onEmotionClick(View view, int position, List<EmotionItem> list) {
				// Deselects the stored tab and selects the clicked one. For example, with 0
				// stored, a click on 5 selects 5, stores 5, rebinds rows 0 and 5 and shows page 5
				// without scrolling.
				int previous = EmotionPrefs.getInt(getActivity(), POSITION_FLAG_KEY, 0);
				list.get(previous).selected = false;

				currentPosition = position;
				list.get(currentPosition).selected = true;

				EmotionPrefs.putInt(getActivity(), POSITION_FLAG_KEY, currentPosition);

				emotionAdapter.notifyItemChanged(previous);
				emotionAdapter.notifyItemChanged(currentPosition);

				emotionPager.setCurrentItem(position, false);
			}

			@Override
			public void onEmotionLongClick(View view, int position, List<EmotionItem> list) {
			}
		});

	}


	private void initFragments() {
		// Clearing first keeps repeated calls from appending duplicate pages.
		fragments.clear();
		EmotionFragmentFactory emotionFragmentFactory = EmotionFragmentFactory.getInstance();
		EmotionPageFragment fragment = (EmotionPageFragment) emotionFragmentFactory.createFragment(2);
		fragments.add(fragment);

		EmotionPageFragment chateauFragment = (EmotionPageFragment) emotionFragmentFactory.createFragment(1);
		fragments.add(chateauFragment);

		// Adds seven demo pages, each with a bundle whose "Interge" entry runs from "Fragment-0"
		// to "Fragment-6".
		for (int i = 0; i < 7; i++) {
			Bundle bundle = new Bundle();
			bundle.putString("Interge", "Fragment-" + i);
			EmotionDemoFragment demoFragment = EmotionDemoFragment.newInstance(EmotionDemoFragment.class, bundle);
			fragments.add(demoFragment);
		}

		EmotionPagerAdapter emotionPagerAdapter = new EmotionPagerAdapter(getActivity().getSupportFragmentManager(), fragments);
		emotionPager.setAdapter(emotionPagerAdapter);
	}


	/**
	 * Returns whatever the panel's handleBackPressed returns.
	 */
	public boolean isPanelShowing() {
		return emotionPanel.handleBackPressed();
	}

	/**
	 * Shows or hides the whole included bar layout.
	 */
	public void setEmotionLayoutVisible(boolean emotionLayoutVisible) {
		if (emotionLayoutVisible) {
			includeLayout.setVisibility(View.VISIBLE);
		} else {
			includeLayout.setVisibility(View.GONE);
		}

	}

	public boolean isEmotionShowing() {
		return emotionPanel.isEmotionShown();
	}

	public void hidePanel() {
		emotionPanel.dismissEmotionPanel();
	}

	/**
	 * Calls toggleEmotion on the panel, so calling it while the panel is shown goes through the
	 * same toggle.
	 */
	public void showPanel() {
		emotionPanel.toggleEmotion();
	}

	public void setListener(EmotionBarLiteListener listener2) {
		listener = listener2;

	}

	public void setPanelShown(boolean keyboard) {

		emotionPanel.hideEmotionPanel(keyboard);
	}

	public void showSoftKeyboard() {
		// Calls unfreezeContent on the panel rather than its showSoftKeyboard.
		emotionPanel.unfreezeContent();
	}

	public void hideSoftKeyboard() {
		emotionPanel.hideSoftKeyboard();
	}

	public void clearInput() {

		// Empties the field and drops focus; the full bar instead keeps focus after clearing.
		editText.setText("");
		editText.clearFocus();

	}

}
