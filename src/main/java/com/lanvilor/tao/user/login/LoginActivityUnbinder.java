/*
 * Connects LoginActivity's view fields to the inflated layout and releases them again. The
 * constructor looks up each of the fourteen fields by resource id with findRequiredViewAsType,
 * which fails when a view is missing or has the wrong type, so the layout must contain every id.
 * unbind nulls the same fields and then the stored target, so a second call throws
 * IllegalStateException.
 */
package com.lanvilor.tao.user.login;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

// Generated code from Butter Knife. Do not modify!
public class LoginActivityUnbinder<T extends LoginActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as released.
   */
  protected T target;

  public LoginActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The string argument names the field in the error raised when the view is absent or has
    // another type.
    target.mCloseLoginTv = finder.findRequiredViewAsType(source, R.id.close_login_tv, "field 'mCloseLoginTv'", TextView.class);
    target.mMethodLoginTv = finder.findRequiredViewAsType(source, R.id.method_login_tv, "field 'mMethodLoginTv'", TextView.class);
    target.mWeinxinLogin = finder.findRequiredViewAsType(source, R.id.weinxin_login, "field 'mWeinxinLogin'", ImageView.class);
    target.mElseLoginTv = finder.findRequiredViewAsType(source, R.id.else_login_tv, "field 'mElseLoginTv'", TextView.class);
    target.mPhoneLoginIv = finder.findRequiredViewAsType(source, R.id.phone_login_iv, "field 'mPhoneLoginIv'", ImageView.class);
    target.mPhoneLoginTv = finder.findRequiredViewAsType(source, R.id.phone_login_tv, "field 'mPhoneLoginTv'", TextView.class);
    target.mPhoneLoginLl = finder.findRequiredViewAsType(source, R.id.phone_login_ll, "field 'mPhoneLoginLl'", LinearLayout.class);
    target.mQqLoginIv = finder.findRequiredViewAsType(source, R.id.qq_login_iv, "field 'mQqLoginIv'", ImageView.class);
    target.mQqLoginTv = finder.findRequiredViewAsType(source, R.id.qq_login_tv, "field 'mQqLoginTv'", TextView.class);
    target.mQqLoginLl = finder.findRequiredViewAsType(source, R.id.qq_login_ll, "field 'mQqLoginLl'", LinearLayout.class);
    target.mWbLoginIv = finder.findRequiredViewAsType(source, R.id.wb_login_iv, "field 'mWbLoginIv'", ImageView.class);
    target.mWbLoginTv = finder.findRequiredViewAsType(source, R.id.wb_login_tv, "field 'mWbLoginTv'", TextView.class);
    target.mWbLoginLl = finder.findRequiredViewAsType(source, R.id.wb_login_ll, "field 'mWbLoginLl'", LinearLayout.class);
    target.mElseLoginLl = finder.findRequiredViewAsType(source, R.id.else_login_ll, "field 'mElseLoginLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws here, instead of failing with a
    // NullPointerException on the first field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCloseLoginTv = null;
    target.mMethodLoginTv = null;
    target.mWeinxinLogin = null;
    target.mElseLoginTv = null;
    target.mPhoneLoginIv = null;
    target.mPhoneLoginTv = null;
    target.mPhoneLoginLl = null;
    target.mQqLoginIv = null;
    target.mQqLoginTv = null;
    target.mQqLoginLl = null;
    target.mWbLoginIv = null;
    target.mWbLoginTv = null;
    target.mWbLoginLl = null;
    target.mElseLoginLl = null;

    this.target = null;
  }
}
