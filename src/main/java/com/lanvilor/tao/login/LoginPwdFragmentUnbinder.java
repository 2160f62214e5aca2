/*
 * Binds the password-login fragment's layout views into fields of the fragment and sends taps on
 * four of them to the fragment's onClick(View). The constructor finds each view by id in the
 * source and casts it to its declared type before storing it on the target. For each clickable
 * view it also keeps its own reference and installs a debouncing listener. unbind() reverses this:
 * it nulls the target's fields, detaches the four listeners and forgets the target, so it must
 * follow construction and may run at most once.
 */
package com.lanvilor.tao.login;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class LoginPwdFragmentUnbinder<T extends LoginPwdFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind() sets it to null, which also marks the binding as
   * already released.
   */
  protected T target;

  /**
   * Clickable views are held here as well as on the target so unbind() can remove their listeners;
   * each listener captures the target, so a view left with its listener would keep the fragment
   * reachable.
   */
  private View loginCancelView;

  private View forgetPwdView;

  private View loginView;

  private View tokenLoginView;

  public LoginPwdFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View loginCancelView;
    // A missing id makes this lookup throw, with the description naming the field and handler in
    // the message; castView then fails the same way if the view is not an ImageView.
    loginCancelView = finder.findRequiredView(source, R.id.iv_login_cancel, "field 'ivLoginCancel' and method 'onClick'");
    target.ivLoginCancel = finder.castView(loginCancelView, R.id.iv_login_cancel, "field 'ivLoginCancel'", ImageView.class);
    this.loginCancelView = loginCancelView;
    // The debouncing listener drops repeat taps that arrive before it re-enables itself, so a
    // quick double tap reaches target.onClick once.
    loginCancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one call and are not kept by the unbinder.
    target.ivLoginPhone = finder.findRequiredViewAsType(source, R.id.iv_login_phone, "field 'ivLoginPhone'", ImageView.class);
    target.etLoginPhone = finder.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", AppCompatEditText.class);
    target.ivLoginPwd = finder.findRequiredViewAsType(source, R.id.iv_login_pwd, "field 'ivLoginPwd'", ImageView.class);
    target.etLoginPwd = finder.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", AppCompatEditText.class);
    View forgetPwdView;
    forgetPwdView = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onClick'");
    target.tvForgetPwd = finder.castView(forgetPwdView, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    this.forgetPwdView = forgetPwdView;
    forgetPwdView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View loginView;
    loginView = finder.findRequiredView(source, R.id.rl_login, "field 'rlLogin' and method 'onClick'");
    target.rlLogin = finder.castView(loginView, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    this.loginView = loginView;
    loginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View tokenLoginView;
    tokenLoginView = finder.findRequiredView(source, R.id.tv_token_login, "field 'tvTokenLogin' and method 'onClick'");
    target.tvTokenLogin = finder.castView(tokenLoginView, R.id.tv_token_login, "field 'tvTokenLogin'", TextView.class);
    this.tokenLoginView = tokenLoginView;
    tokenLoginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityLogin = finder.findRequiredViewAsType(source, R.id.activity_login, "field 'activityLogin'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() lands here: the first call set this.target to null, so the repeat throws
    // instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivLoginCancel = null;
    target.ivLoginPhone = null;
    target.etLoginPhone = null;
    target.ivLoginPwd = null;
    target.etLoginPwd = null;
    target.tvForgetPwd = null;
    target.rlLogin = null;
    target.tvTokenLogin = null;
    target.activityLogin = null;

    loginCancelView.setOnClickListener(null);
    loginCancelView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    tokenLoginView.setOnClickListener(null);
    tokenLoginView = null;

    this.target = null;
  }
}
