/*
 * Binds the account security screen: a toolbar, a text label and an image for each of password,
 * phone and email, and the root layout. Each of the three images forwards clicks to the activity's
 * onClick(View) with the clicked view, so one handler serves all three. The constructor sets the
 * fields in the order shown. unbind nulls every field, detaches the three listeners and drops the
 * target, and it throws if it is run twice.
 */
package com.lanvilor.tao.user.userset;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class AccountSecurityActivityUnbinder<T extends AccountSecurityActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable image is stored in its own field so that unbind can detach its listener later.
   */
  private View securityPwdView;

  private View securityPhoneView;

  private View securityEmailView;

  public AccountSecurityActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // The local view variable is reused for each clickable lookup, and its value is stored in that
    // view's own field before the next lookup overwrites it.
    View view;
    target.securityToolbar = finder.findRequiredViewAsType(source, R.id.security_toolbar, "field 'securityToolbar'", Toolbar.class);
    target.tvSecurityPwd = finder.findRequiredViewAsType(source, R.id.tv_security_pwd, "field 'tvSecurityPwd'", TextView.class);
    // Fetched untyped so the same View can be cast into ivSecurityPwd and also get the listener.
    // castView throws if it is not an ImageView.
    view = finder.findRequiredView(source, R.id.iv_security_pwd, "field 'ivSecurityPwd' and method 'onClick'");
    target.ivSecurityPwd = finder.castView(view, R.id.iv_security_pwd, "field 'ivSecurityPwd'", ImageView.class);
    securityPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v, the clicked image, lets the single activity method tell the password, phone
        // and email images apart.
        target.onClick(v);
      }
    });
    target.tvSecurityPhone = finder.findRequiredViewAsType(source, R.id.tv_security_phone, "field 'tvSecurityPhone'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_security_phone, "field 'ivSecurityPhone' and method 'onClick'");
    target.ivSecurityPhone = finder.castView(view, R.id.iv_security_phone, "field 'ivSecurityPhone'", ImageView.class);
    securityPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSecurityEmail = finder.findRequiredViewAsType(source, R.id.tv_security_email, "field 'tvSecurityEmail'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_security_email, "field 'ivSecurityEmail' and method 'onClick'");
    target.ivSecurityEmail = finder.castView(view, R.id.iv_security_email, "field 'ivSecurityEmail'", ImageView.class);
    securityEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.activityAccountSecurity = finder.findRequiredViewAsType(source, R.id.activity_account_security, "field 'activityAccountSecurity'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.securityToolbar = null;
    target.tvSecurityPwd = null;
    target.ivSecurityPwd = null;
    target.tvSecurityPhone = null;
    target.ivSecurityPhone = null;
    target.tvSecurityEmail = null;
    target.ivSecurityEmail = null;
    target.activityAccountSecurity = null;

    // Each of the three anonymous listeners captures target, so all three are removed before the
    // stored views are released.
    securityPwdView.setOnClickListener(null);
    securityPwdView = null;
    securityPhoneView.setOnClickListener(null);
    securityPhoneView = null;
    securityEmailView.setOnClickListener(null);
    securityEmailView = null;
    this.target = null;
  }
}
