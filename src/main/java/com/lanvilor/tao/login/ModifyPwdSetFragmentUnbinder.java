/*
 * Binds the fragment's password entry, a OneKeyClearEditText, together with its icon, two
 * show-password controls, a done layout and the root layout. The three clickable views each
 * forward the tapped view to the fragment's onClick(View), and are also held here so unbind() can
 * remove their listeners. unbind() nulls the six target fields, detaches the three listeners and
 * drops the target, and throws if repeated.
 */
package com.lanvilor.tao.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.deeplibrary.OneKeyClearEditText;
import com.lanvilor.tao.R;

public class ModifyPwdSetFragmentUnbinder<T extends ModifyPwdSetFragment> implements Unbinder {
  protected T target;

  private View showPwdIconView;

  private View showPwdView;

  private View setpwdDoneView;

  public ModifyPwdSetFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivSetPwd = finder.findRequiredViewAsType(source, R.id.iv_set_pwd, "field 'ivSetPwd'", ImageView.class);
    // etSetPwd must be a OneKeyClearEditText in the layout; any other widget type at this id makes
    // the cast inside this call throw.
    target.etSetPwd = finder.findRequiredViewAsType(source, R.id.et_set_pwd, "field 'etSetPwd'", OneKeyClearEditText.class);
    View showPwdIconView;
    // The icon and the text label for showing the password each get their own listener, and both
    // call the same onClick(View), so either tap takes one handler path with a different view
    // argument.
    showPwdIconView = finder.findRequiredView(source, R.id.iv_show_pwd, "field 'ivShowPwd' and method 'onClick'");
    target.ivShowPwd = finder.castView(showPwdIconView, R.id.iv_show_pwd, "field 'ivShowPwd'", ImageView.class);
    this.showPwdIconView = showPwdIconView;
    showPwdIconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View showPwdView;
    showPwdView = finder.findRequiredView(source, R.id.tv_show_pwd, "field 'tvShowPwd' and method 'onClick'");
    target.tvShowPwd = finder.castView(showPwdView, R.id.tv_show_pwd, "field 'tvShowPwd'", TextView.class);
    this.showPwdView = showPwdView;
    showPwdView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View setpwdDoneView;
    setpwdDoneView = finder.findRequiredView(source, R.id.rl_setpwd_done, "field 'rlSetpwdDone' and method 'onClick'");
    target.rlSetpwdDone = finder.castView(setpwdDoneView, R.id.rl_setpwd_done, "field 'rlSetpwdDone'", RelativeLayout.class);
    this.setpwdDoneView = setpwdDoneView;
    setpwdDoneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activitySetPassword = finder.findRequiredViewAsType(source, R.id.activity_set_password, "field 'activitySetPassword'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind(): this.target is nulled only at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivSetPwd = null;
    target.etSetPwd = null;
    target.ivShowPwd = null;
    target.tvShowPwd = null;
    target.rlSetpwdDone = null;
    target.activitySetPassword = null;

    showPwdIconView.setOnClickListener(null);
    showPwdIconView = null;
    showPwdView.setOnClickListener(null);
    showPwdView = null;
    setpwdDoneView.setOnClickListener(null);
    setpwdDoneView = null;

    this.target = null;
  }
}
