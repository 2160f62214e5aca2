/*
 * Binds the password-change activity's back control, title, toolbar and root layout into fields of
 * the activity, and wires the back control to the activity's no-argument onClick(). unbind()
 * clears those fields and the listener, and throws if called again.
 */
package com.lanvilor.tao.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class ModifyPwdActivityUnbinder<T extends ModifyPwdActivity> implements Unbinder {
  protected T target;

  private View backView;

  public ModifyPwdActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View backView;
    backView = finder.findRequiredView(source, R.id.tv_img_back, "field 'tvImgBack' and method 'onClick'");
    target.tvImgBack = finder.castView(backView, R.id.tv_img_back, "field 'tvImgBack'", TextView.class);
    this.backView = backView;
    // The tapped view p0 is not forwarded; onClick() takes no argument, and this is the only
    // clickable view bound here.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTitleModify = finder.findRequiredViewAsType(source, R.id.tv_title_modify, "field 'tvTitleModify'", TextView.class);
    target.toolbarWholeNetZero = finder.findRequiredViewAsType(source, R.id.toolbar_whole_net_zero, "field 'toolbarWholeNetZero'", RelativeLayout.class);
    target.activityModifyPwd = finder.findRequiredViewAsType(source, R.id.activity_modify_pwd, "field 'activityModifyPwd'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvImgBack = null;
    target.tvTitleModify = null;
    target.toolbarWholeNetZero = null;
    target.activityModifyPwd = null;

    // backView is kept in this class because the anonymous listener holds the activity; removing
    // the listener stops the view from keeping the activity reachable.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
