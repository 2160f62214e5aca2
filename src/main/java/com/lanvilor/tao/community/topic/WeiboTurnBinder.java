/*
 * Binds WeiboTurnActivity's screen: a toolbar with cancel and send text views, a text box, a
 * checkbox, an image and text views, and a frame container. The constructor fills thirteen
 * activity fields from source by ID and routes cancel and send to onViewClicked(View). unbind
 * nulls those fields, detaches both listeners and throws if called again.
 */
package com.lanvilor.tao.community.topic;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class WeiboTurnBinder<T extends WeiboTurnActivity> implements Unbinder {
  protected T target;

  /**
   * Only the two clickable views are kept, because unbind needs them to remove listeners; the
   * other views need nothing beyond nulling their fields.
   */
  private View cancelView;

  private View sendView;

  public WeiboTurnBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Clickable views use findRequiredView plus castView rather than findRequiredViewAsType,
    // because the untyped reference is stored and given a listener.
    view = finder.findRequiredView(source, R.id.tv_turn_cancel, "field 'tvTurnCancel' and method 'onViewClicked'");
    target.tvTurnCancel = finder.castView(view, R.id.tv_turn_cancel, "field 'tvTurnCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTurnTitle = finder.findRequiredViewAsType(source, R.id.tv_turn_title, "field 'tvTurnTitle'", TextView.class);
    // view is reassigned for send only after cancel's reference has been saved in cancelView.
    view = finder.findRequiredView(source, R.id.tv_turn_send, "field 'tvTurnSend' and method 'onViewClicked'");
    target.tvTurnSend = finder.castView(view, R.id.tv_turn_send, "field 'tvTurnSend'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.turnToolbar = finder.findRequiredViewAsType(source, R.id.turn_toolbar, "field 'turnToolbar'", Toolbar.class);
    // The field etPostDesc is bound from et_turn_desc; the name and the ID differ, so renaming
    // either one must keep this pairing.
    target.etPostDesc = finder.findRequiredViewAsType(source, R.id.et_turn_desc, "field 'etPostDesc'", EditText.class);
    target.rlTurnDesc = finder.findRequiredViewAsType(source, R.id.rl_turn_desc, "field 'rlTurnDesc'", RelativeLayout.class);
    target.checkBox = finder.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.ivTurn = finder.findRequiredViewAsType(source, R.id.iv_turn, "field 'ivTurn'", ImageView.class);
    target.tvTurnName = finder.findRequiredViewAsType(source, R.id.tv_turn_name, "field 'tvTurnName'", TextView.class);
    target.tvTurnMsg = finder.findRequiredViewAsType(source, R.id.tv_turn_msg, "field 'tvTurnMsg'", TextView.class);
    target.rlTurnContent = finder.findRequiredViewAsType(source, R.id.rl_turn_content, "field 'rlTurnContent'", RelativeLayout.class);
    target.flEmotionviewTurn = finder.findRequiredViewAsType(source, R.id.fl_emotionview_turn, "field 'flEmotionviewTurn'", FrameLayout.class);
    target.llTurnActivity = finder.findRequiredViewAsType(source, R.id.ll_turn_activity, "field 'llTurnActivity'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTurnCancel = null;
    target.tvTurnTitle = null;
    target.tvTurnSend = null;
    target.turnToolbar = null;
    target.etPostDesc = null;
    target.rlTurnDesc = null;
    target.checkBox = null;
    target.ivTurn = null;
    target.tvTurnName = null;
    target.tvTurnMsg = null;
    target.rlTurnContent = null;
    target.flEmotionviewTurn = null;
    target.llTurnActivity = null;

    // Removing the listeners detaches the anonymous handlers, which capture target, from the
    // views.
    cancelView.setOnClickListener(null);
    cancelView = null;

    sendView.setOnClickListener(null);
    sendView = null;

    this.target = null;
  }
}
