/*
 * Binds WeiboReplyActivity's screen: a refreshable list, an edit bar with a send button, and an
 * emotion panel. The constructor resolves fifteen views from source by ID into the activity's
 * fields. It wires the back and send views to the same onViewClicked(View), which receives the
 * clicked view so the two can be told apart. unbind clears every field and both listeners, and may
 * run only once.
 */
package com.lanvilor.tao.community.topic;

import android.support.v4.widget.SwipeRefreshLayout;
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

public class WeiboReplyBinder<T extends WeiboReplyActivity> implements Unbinder {
  protected T target;

  /**
   * The back and send views are held here, outside the activity, so unbind can still remove their
   * listeners after the activity's fields are nulled.
   */
  private View toolbarBackView;

  private View sendView;

  public WeiboReplyBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.weibo_reply_toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The description string names the field and the method, and it is the text reported if this
    // required view is missing.
    view = finder.findRequiredView(source, R.id.weibo_reply_toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = finder.castView(view, R.id.weibo_reply_toolbar_back, "field 'toolbarBack'", TextView.class);
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both handlers pass the clicked view along, so the activity can distinguish back from
        // send by that view.
        target.onViewClicked(clickedView);
      }
    });
    target.toolbar = finder.findRequiredViewAsType(source, R.id.weibo_reply_toolbar, "field 'toolbar'", Toolbar.class);
    target.rvWeiboReply = finder.findRequiredViewAsType(source, R.id.rv_weibo_reply, "field 'rvWeiboReply'", RecyclerView.class);
    target.swipeLayout = finder.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.llWeiboReplyActivity = finder.findRequiredViewAsType(source, R.id.ll_weibo_reply_activity, "field 'llWeiboReplyActivity'", LinearLayout.class);
    target.rlContent = finder.findRequiredViewAsType(source, R.id.rl_weibo_reply_content, "field 'rlContent'", RelativeLayout.class);
    target.emotionButton = finder.findRequiredViewAsType(source, R.id.emotion_button, "field 'emotionButton'", ImageView.class);
    target.barEditText = finder.findRequiredViewAsType(source, R.id.bar_edit_text, "field 'barEditText'", EditText.class);
    target.rlEditbarBg = finder.findRequiredViewAsType(source, R.id.rl_editbar_bg, "field 'rlEditbarBg'", LinearLayout.class);
    // view is reused for the send button; the back view is already saved in toolbarBackView, so
    // overwriting the variable loses nothing.
    view = finder.findRequiredView(source, R.id.bar_btn_send, "field 'barBtnSend' and method 'onViewClicked'");
    target.barBtnSend = finder.castView(view, R.id.bar_btn_send, "field 'barBtnSend'", Button.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llEditBar = finder.findRequiredViewAsType(source, R.id.ll_edit_bar, "field 'llEditBar'", LinearLayout.class);
    // The emotion pager is typed as the app's own ViewPager subclass, so the view in the layout
    // must be that class or binding fails.
    target.vpEmotionviewLayout = finder.findRequiredViewAsType(source, R.id.vp_emotionview_layout, "field 'vpEmotionviewLayout'", NoHorizontalScrollerViewPager.class);
    target.rvEmotionviewH = finder.findRequiredViewAsType(source, R.id.rv_emotionview_h, "field 'rvEmotionviewH'", RecyclerView.class);
    target.llEmotionPanel = finder.findRequiredViewAsType(source, R.id.ll_emotion_panel, "field 'llEmotionPanel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.toolbarBack = null;
    target.toolbar = null;
    target.rvWeiboReply = null;
    target.swipeLayout = null;
    target.llWeiboReplyActivity = null;
    target.rlContent = null;
    target.emotionButton = null;
    target.barEditText = null;
    target.rlEditbarBg = null;
    target.barBtnSend = null;
    target.llEditBar = null;
    target.vpEmotionviewLayout = null;
    target.rvEmotionviewH = null;
    target.llEmotionPanel = null;

    // Clearing each listener breaks the chain from view to handler to activity, since the
    // anonymous handlers capture target.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;

    sendView.setOnClickListener(null);
    sendView = null;

    // Nulling target last marks this binder as cleared for the check above.
    this.target = null;
  }
}
