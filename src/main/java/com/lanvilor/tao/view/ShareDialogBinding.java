/*
 * Connects a ShareDialog to six share icons found under source. Each icon is stored as an
 * ImageView field on the target, and its clicks are routed through a debouncing listener to
 * target.onClick. Each view is also kept privately so unbind can detach the listeners after
 * clearing the target's fields, and unbind may be called only once.
 */
package com.lanvilor.tao.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class ShareDialogBinding<T extends ShareDialog> implements Unbinder {
  protected T target;

  private View shareWechatView;

  private View shareFriendsView;

  private View shareQqView;

  private View shareWeicoView;

  private View shareQzoneView;

  private View shareCtrlcView;

  public ShareDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description names both the field and onClick, and it appears in the exception thrown
    // when the id is missing from source.
    view = finder.findRequiredView(source, R.id.iv_share_wechat, "field 'ivShareWechat' and method 'onClick'");
    // The same view is cast to ImageView; a view of any other type makes castView throw.
    target.ivShareWechat = finder.castView(view, R.id.iv_share_wechat, "field 'ivShareWechat'", ImageView.class);
    shareWechatView = view;
    // Debounced so that a quick double tap on a share icon reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // One handler serves all six icons, so target.onClick has to distinguish them by the view
        // it is given.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share_friends, "field 'ivShareFriends' and method 'onClick'");
    target.ivShareFriends = finder.castView(view, R.id.iv_share_friends, "field 'ivShareFriends'", ImageView.class);
    shareFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share_qq, "field 'ivShareQq' and method 'onClick'");
    target.ivShareQq = finder.castView(view, R.id.iv_share_qq, "field 'ivShareQq'", ImageView.class);
    shareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share_weico, "field 'ivShareWeico' and method 'onClick'");
    target.ivShareWeico = finder.castView(view, R.id.iv_share_weico, "field 'ivShareWeico'", ImageView.class);
    shareWeicoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share_qzone, "field 'ivShareQzone' and method 'onClick'");
    target.ivShareQzone = finder.castView(view, R.id.iv_share_qzone, "field 'ivShareQzone'", ImageView.class);
    shareQzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share_ctrlc, "field 'ivShareCtrlc' and method 'onClick'");
    target.ivShareCtrlc = finder.castView(view, R.id.iv_share_ctrlc, "field 'ivShareCtrlc'", ImageView.class);
    shareCtrlcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws IllegalStateException, because target is cleared at the end of the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivShareWechat = null;
    target.ivShareFriends = null;
    target.ivShareQq = null;
    target.ivShareWeico = null;
    target.ivShareQzone = null;
    target.ivShareCtrlc = null;

    // Listeners are detached through the private references, because the target's fields no longer
    // hold the views at this point.
    shareWechatView.setOnClickListener(null);
    shareWechatView = null;
    shareFriendsView.setOnClickListener(null);
    shareFriendsView = null;
    shareQqView.setOnClickListener(null);
    shareQqView = null;
    shareWeicoView.setOnClickListener(null);
    shareWeicoView = null;
    shareQzoneView.setOnClickListener(null);
    shareQzoneView = null;
    shareCtrlcView.setOnClickListener(null);
    shareCtrlcView = null;

    this.target = null;
  }
}
