/*
 * Butter Knife view binding for TopicDetailActivity. The constructor looks up the list, refresh
 * and state layouts, toolbar, edit bar and emotion panel views in source and stores them in the
 * activity's fields. Seven views (toolbar back and more, emotion, send, zan, zhuan and share) get
 * debounced click listeners that forward to the activity's onViewClicked. unbind runs once after
 * binding: it clears the fields and listeners and rejects a repeat call.
 */
package com.lanvilor.tao.community.topic;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.emotion.view.NoHorizontalScrollerViewPager;
import com.ethereal.deepstatelayout.DStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicDetailActivityBinding<T extends TopicDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It is null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Clickable views are held apart from the activity's fields so unbind can detach their listeners
   * after those fields are cleared.
   */
  private View backView;

  private View moreView;

  private View emotionView;

  private View sendView;

  private View zanView;

  private View zhuanView;

  private View shareView;

  /**
   * Lookups run in a fixed order and each throws if its id is absent. A layout missing any listed
   * view therefore fails at the first such lookup and leaves the activity partly bound.
   */
  public TopicDetailActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.rvTopicDetail = finder.findRequiredViewAsType(source, R.id.rv_topic_detail, "field 'rvTopicDetail'", RecyclerView.class);
    target.llTopicDetailActivity = finder.findRequiredViewAsType(source, R.id.ll_topic_detail_activity, "field 'llTopicDetailActivity'", LinearLayout.class);
    // These fields use third-party layout classes. The typed lookup fails if the layout declares a
    // different class under that id.
    target.stateLayout = finder.findRequiredViewAsType(source, R.id.loading_topic_detail, "field 'stateLayout'", DStateLayout.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout_topic_detail, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.topic_detail_toolbar_title, "field 'toolbarTitle'", TextView.class);
    View view;
    // findRequiredView is followed by castView because the raw View is needed to attach the
    // listener, while the typed cast goes into the field.
    view = finder.findRequiredView(source, R.id.topic_detail_toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = finder.castView(view, R.id.topic_detail_toolbar_back, "field 'toolbarBack'", TextView.class);
    backView = view;
    // All seven listeners call the same onViewClicked and pass the clicked view, so that handler
    // has to tell the buttons apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every clickable view repeats the find, cast, store and listen steps. Adding a button means
    // adding a View field, a block like this and the matching lines in unbind.
    view = finder.findRequiredView(source, R.id.topic_detail_toolbar_more, "field 'toolbarMore' and method 'onViewClicked'");
    target.toolbarMore = finder.castView(view, R.id.topic_detail_toolbar_more, "field 'toolbarMore'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = finder.findRequiredViewAsType(source, R.id.topic_detail_toolbar, "field 'toolbar'", Toolbar.class);
    target.rlTopicDetailContent = finder.findRequiredViewAsType(source, R.id.rl_topic_detail_content, "field 'rlTopicDetailContent'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.emotion_button, "field 'emotionButton' and method 'onViewClicked'");
    target.emotionButton = finder.castView(view, R.id.emotion_button, "field 'emotionButton'", ImageView.class);
    emotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barEditText = finder.findRequiredViewAsType(source, R.id.bar_edit_text, "field 'barEditText'", EditText.class);
    view = finder.findRequiredView(source, R.id.bar_btn_send, "field 'barBtnSend' and method 'onViewClicked'");
    target.barBtnSend = finder.castView(view, R.id.bar_btn_send, "field 'barBtnSend'", Button.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.emotion_button_zan, "field 'emotionButtonZan' and method 'onViewClicked'");
    target.emotionButtonZan = finder.castView(view, R.id.emotion_button_zan, "field 'emotionButtonZan'", ImageView.class);
    zanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.emotion_button_zhuan, "field 'emotionButtonZhuan' and method 'onViewClicked'");
    target.emotionButtonZhuan = finder.castView(view, R.id.emotion_button_zhuan, "field 'emotionButtonZhuan'", ImageView.class);
    zhuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.emotion_button_share, "field 'emotionButtonShare' and method 'onViewClicked'");
    target.emotionButtonShare = finder.castView(view, R.id.emotion_button_share, "field 'emotionButtonShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vpEmotionviewLayout must be a NoHorizontalScrollerViewPager in the layout, not a plain
    // ViewPager, or the typed lookup fails.
    target.vpEmotionviewLayout = finder.findRequiredViewAsType(source, R.id.vp_emotionview_layout, "field 'vpEmotionviewLayout'", NoHorizontalScrollerViewPager.class);
    target.rvEmotionviewH = finder.findRequiredViewAsType(source, R.id.rv_emotionview_h, "field 'rvEmotionviewH'", RecyclerView.class);
    target.llEmotionPanel = finder.findRequiredViewAsType(source, R.id.ll_emotion_panel, "field 'llEmotionPanel'", LinearLayout.class);
    target.rlEditbarBg = finder.findRequiredViewAsType(source, R.id.rl_editbar_bg, "field 'rlEditbarBg'", LinearLayout.class);
    target.llEditBar = finder.findRequiredViewAsType(source, R.id.ll_edit_bar, "field 'llEditBar'", LinearLayout.class);
  }

  /**
   * Clears every field the constructor set and every listener it attached, then drops target. A
   * second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields releases its references to the view tree.
    target.rvTopicDetail = null;
    target.llTopicDetailActivity = null;
    target.stateLayout = null;
    target.mRefreshLayout = null;
    target.toolbarTitle = null;
    target.toolbarBack = null;
    target.toolbarMore = null;
    target.toolbar = null;
    target.rlTopicDetailContent = null;
    target.emotionButton = null;
    target.barEditText = null;
    target.barBtnSend = null;
    target.emotionButtonZan = null;
    target.emotionButtonZhuan = null;
    target.emotionButtonShare = null;
    target.vpEmotionviewLayout = null;
    target.rvEmotionviewH = null;
    target.llEmotionPanel = null;
    target.rlEditbarBg = null;
    target.llEditBar = null;

    // Listeners are removed before the references are dropped. Each anonymous listener holds
    // target, so a view that outlives the binding would otherwise keep the activity alive.
    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    emotionView.setOnClickListener(null);
    emotionView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    zanView.setOnClickListener(null);
    zanView = null;
    zhuanView.setOnClickListener(null);
    zhuanView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    // Set last, so a second call finds null and throws.
    this.target = null;
  }
}
