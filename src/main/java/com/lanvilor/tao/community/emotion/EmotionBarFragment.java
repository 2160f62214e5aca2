/*
 * Provides a reply bar with a text field, a send button, like/forward/share buttons and an emotion
 * panel whose pages are picked from a horizontal tab strip. onCreateView reads the flags from
 * args, binds the views, and builds an EmotionKeyboard that ties together the panel, the host
 * content view, the chosen EditText and the toggle button. It then wires the listeners, the tabs
 * and the emoji click handler. setContentView, setExtraEditText and setListener must be called
 * before the view is created, because onCreateView reads what they store. The text field also
 * receives text from TextHolder events on the RxBus and re-spans its content on every edit.
 */
package com.lanvilor.tao.community.emotion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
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
import com.lanvilor.tao.community.emotion.fragment.EmotionFragmentFactory;
import com.lanvilor.tao.community.emotion.fragment.EmotionPageFragment;
import com.lanvilor.tao.community.emotion.view.EmotionKeyboard;
import com.lanvilor.tao.community.emotion.view.NoHorizontalScrollerViewPager;
import com.lanvilor.tao.community.topic.TextHolder;
import com.lanvilor.tao.community.topic.span.SpanTextBuilder;
import com.lanvilor.tao.community.topic.util.CurrentUser;
import com.lanvilor.tao.community.weibocollection.CareAndFans.CareActivity;
import com.lanvilor.tao.util.rx.RxBus;
import com.lanvilor.tao.util.rx.RxEventSubscriber;
import com.lanvilor.tao.util.rx.SubscriptionUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class EmotionBarFragment extends BaseEmotionFragment{

	/**
	 * Host callbacks. They are attached only if setListener ran before setupListeners, which runs
	 * during onCreateView.
	 */
	public interface EmotionBarListener {
		public void onZanClick();
		public void onForwardClick();
		public void onShareClick();

		public void onSendClick(Editable editable);

	}

	/**
	 * Argument keys read in onCreateView. A missing key reads as false, except
	 * BIND_TO_EDIT_TEXT_KEY, which defaults to true.
	 */
	public static final String HIDE_EXTRA_BTN_KEY = "hide bar's extra btn";
	public static final String BIND_TO_EDIT_TEXT_KEY = "bind_to_edittext";
	public static final String HIDE_EDIT_TEXT_AND_BTN_KEY = "hide bar's editText and btn";
	/**
	 * EmotionPrefs key that stores the selected tab index; the stored value is reread on every tab
	 * click.
	 */
	private static final String POSITION_FLAG_KEY = "CURRENT_POSITION_FLAG";

	private RecyclerView horizontalRecycler;
	private EmotionHorizontalAdapter emotionAdapter;

	private EditText editText;
	private ImageView addImageButton;
	private Button sendButton;
	private LinearLayout editBarBackground;

	private NoHorizontalScrollerViewPager emotionPager;

	private EmotionBarListener listener;
	/**我们的Fragment列表*/
	List<Fragment> fragments;
	/**初始位置索引为0**/
	private int currentPosition = 0;
	private boolean hideExtraButton;
	private boolean bindToEditText = true;
	private boolean hideEditTextAndButton = false;
	/**
	 * Used for both the panel and emoji insertion when bindToEditText is false; it stays null
	 * unless setExtraEditText was called.
	 */
	private EditText extraEditText;
	private View contentView;
	private EmotionKeyboard emotionPanel;
	private LinearLayout includeLayout;
	private ImageView zanButton;
	private ImageView forwardButton ;
	private ImageView shareButton ;
	private ImageView emotionButton;
	private LinearLayout emotionLayout;

	/**
	 * Current TextHolder subscription, replaced each time subscribeTopicEvents runs.
	 */
	private Subscription subscription;


	public EmotionBarFragment() {
		fragments = new ArrayList<Fragment>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_main_emotion, container, false);

		includeLayout = (LinearLayout)v.findViewById(R.id.include_emotion_view);
		emotionButton = (ImageView) v.findViewById(R.id.emotion_button);
		emotionLayout = (LinearLayout) v.findViewById(R.id.ll_emotion_layout);

		// The flags must be read before bindViews, which uses the two hide flags to set visibility
		// and background.
		hideExtraButton = args.getBoolean(HIDE_EXTRA_BTN_KEY);
		hideEditTextAndButton = args.getBoolean(HIDE_EDIT_TEXT_AND_BTN_KEY);
		bindToEditText = args.getBoolean(BIND_TO_EDIT_TEXT_KEY, true);
		bindViews(v);
		// Picks the bar's own field, or extraEditText when binding is off; in that case the field
		// is null if setExtraEditText was never called.
		EditText bindToEdit = bindToEditText ? (EditText) v.findViewById(R.id.bar_edit_text) : extraEditText;
		emotionPanel = EmotionKeyboard.with(getActivity())
				.setEmotionView(emotionLayout)
				.setContentView(contentView)
				.bindEditText(bindToEdit)
				.bindToggleButton(emotionButton)
				.init();
		setupListeners();
		initEmotionList();
		EmojiClickHandler clickHandler = EmojiClickHandler.create(getActivity());
		// Emoji clicks go to the same field the panel is bound to; in the extra case the panel is
		// bound to extraEditText again after init.
		if (bindToEditText) {
			clickHandler.bindEditText(editText);
		} else {
			clickHandler.bindEditText(extraEditText);
			emotionPanel.bindEditText(extraEditText);
		}

		subscribeTopicEvents();

		return v;
	}

	private void subscribeTopicEvents() {
		// Drops any earlier subscription, so recreating the view does not stack a second appender
		// on the same field.
		SubscriptionUtils.unsubscribe(subscription);
		subscription = RxBus.getInstance().toObservable(TextHolder.class)
				.subscribe(new RxEventSubscriber<TextHolder>() {
					@Override
					protected void onEvent(TextHolder textHolder) {
						// Appends the event text and a space. For example, "hi" plus "x" gives
						// "hix ". setText fires the watcher from setupListeners, so the new text
						// is re-spanned.
						editText.setText(editText.getText() + textHolder.getText() + " ");

					}
				});
		SubscriptionUtils.addSubscription(subscription);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Calls clear on the shared RxBus instance rather than unsubscribing only this fragment's
		// subscription.
		RxBus.getInstance().clear();
	}

	public void setContentView(View panel) {
		contentView = panel;
	}

	public void setExtraEditText(EditText editText) {
		extraEditText = editText;
	}

	/**
	 * When editable, it shows the bar and emotion toggle, hides like/forward/share, and hides send
	 * only when cus > 0. When not editable and cus > 0, it hides the whole bar. Otherwise it hides
	 * send and the toggle, and shows the extras only if the text is empty. For example, (false,
	 * false, 0) leaves the extras as they were.
	 */
	public void updateViewsVisibility(boolean isEditable, boolean editTextEmpty, int cus) {
		if (isEditable) {

			includeLayout.setVisibility(View.VISIBLE);
			zanButton.setVisibility(View.GONE);
			forwardButton.setVisibility(View.GONE);
			shareButton.setVisibility(View.GONE);
			emotionButton.setVisibility(View.VISIBLE);
			if (cus > 0) {
				sendButton.setVisibility(View.GONE);
			} else {
				sendButton.setVisibility(View.VISIBLE);
			}
		} else {
			if (cus > 0) {
				includeLayout.setVisibility(View.GONE);
			} else {
				if (editTextEmpty) {
					zanButton.setVisibility(View.VISIBLE);
					forwardButton.setVisibility(View.VISIBLE);
					shareButton.setVisibility(View.VISIBLE);
				}
				sendButton.setVisibility(View.GONE);
				emotionButton.setVisibility(View.GONE);
			}

		}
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

	/**
	 * Flag 0 shows topic_detail_zan; any other value shows topic_detail_zan_n.
	 */
	public void setZanState(int flag) {
		zanButton.setImageResource(flag == 0 ? R.drawable.topic_detail_zan : R.drawable.topic_detail_zan_n);
	}

	protected void setupListeners() {
		// If the listener is null here, send, share, forward and like get no click handlers, and a
		// later setListener does not add them.
		if (listener != null) {
			sendButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Editable content = editText.getText();
					listener.onSendClick(content);
				}
			});

			shareButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					listener.onShareClick();
				}
			});

			forwardButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					listener.onForwardClick();
				}
			});

			zanButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					listener.onZanClick();
				}
			});
		}

		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {}

			@Override
			public void afterTextChanged(Editable s) {
				// Skips empty text, which also keeps the substring below from running on length 0.
				if (s.length() > 0) {
					try {
						String content = editText.getText().toString();
						// typing "@" opens the user picker
						if (content.substring(content.length() - 1).equals("@")) {
							Intent intent = new Intent(getActivity(), CareActivity.class);
							long uid = CurrentUser.getUserId2();
							// A user id of -1 means no picker is opened; otherwise CareActivity is
							// started for result with request code 929.
							if (uid != -1) {
								intent.putExtra("uid", uid);
								intent.putExtra("selectFlag", 831);
								startActivityForResult(intent, 929);
							}
						}
						SpannableString spannableString =
								SpanTextBuilder.buildSpannable(2,
										getContext(), editText, content);
						// The watcher is detached around setText so that replacing the text does
						// not call afterTextChanged again recursively.
						editText.removeTextChangedListener(this);
						editText.setText(spannableString);
						// Moves the cursor back to the end, since setText resets the selection.
						editText.setSelection(editText.getText().length());
						editText.addTextChangedListener(this);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		});
	}

	/**
	 * Builds one tab item per page fragment, in page order, so tab index equals pager index.
	 */
	protected void initEmotionList() {
		//得到Fragments
		initFragments();

		List<EmotionItem> emotionItems = new ArrayList<EmotionItem>();

		// initFragments adds exactly two pages, so only the first two branches run: item 0 is
		// preselected and item 1 is not.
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
				// Clears the previously stored tab and marks the clicked one. For example, with 0
				// stored, a click on 1 deselects 0, selects 1, stores 1, rebinds both rows and
				// jumps the pager to page 1 without scrolling.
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

		// The adapter uses the activity's fragment manager, not the child fragment manager.
		EmotionPagerAdapter emotionPagerAdapter = new EmotionPagerAdapter(getActivity().getSupportFragmentManager(), fragments);
		emotionPager.setAdapter(emotionPagerAdapter);
	}


	public boolean isPanelShowing() {
		// Returns whatever the panel's handleBackPressed returns.
		return emotionPanel.handleBackPressed();
	}

	public void setListener(EmotionBarListener listener2) {
		listener = listener2;

	}

	/**
	 * A classic emotion appends its tag and a space; for example, "hi" with tag "t" gives "hit ".
	 * Any other emotion appends only a space.
	 */
	public void insertEmotion(boolean isClassic, String emotionTag) {
		if (isClassic) {
			editText.setText(editText.getText() + emotionTag + " ");
		} else {
			editText.setText(editText.getText() + " ");
		}

	}

	public void setPanelShown(boolean keyboard) {

		emotionPanel.hideEmotionPanel(keyboard);
	}

	public void setKeyboardVisible(boolean visible) {
		if (visible) {
			emotionPanel.showSoftKeyboard();
		} else {
			emotionPanel.hideSoftKeyboard();
		}

	}

	public void resetPanel() {
		emotionPanel.dismissEmotionPanel();
	}

	public void setHint(String string) {
		editText.setHint(string);
	}

	/**
	 * Clears the text only when there is some, then gives the field focus in both cases.
	 */
	public void clearInput() {
		if (editText.length() > 0) {
			editText.getText().clear();
		}

		editText.requestFocus();
	}

	public void requestInputFocus() {
		editText.requestFocus();

	}



	public boolean isEmotionShowing() {
		return emotionPanel.isEmotionShown();
	}

}
