/*
 * Binds the views of a MobileLoginFragment layout to its fields, and clears them again. The
 * constructor looks up each view id under source through the Finder and casts it to the field's
 * type, so binding fails if a view is missing or has another class. unbind later nulls the same
 * fields and drops the target, so only the first unbind call succeeds.
 */
package com.lanvilor.tao.user.login.fragment;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class MobileLoginFragmentUnbinder<T extends MobileLoginFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value means the bindings were already
   * cleared.
   */
  protected T target;

  public MobileLoginFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name describes the target in the error that is raised when the id is
    // missing or the view has the wrong class.
    target.mTvMobileTitle = finder.findRequiredViewAsType(source, R.id.tv_mobile_title, "field 'mTvMobileTitle'", TextView.class);
    target.mMobileLoginToolbar = finder.findRequiredViewAsType(source, R.id.mobile_login_toolbar, "field 'mMobileLoginToolbar'", Toolbar.class);
    target.mEtLogintokenMobile = finder.findRequiredViewAsType(source, R.id.et_logintoken_mobile, "field 'mEtLogintokenMobile'", AppCompatEditText.class);
    target.mMobileLoginNext = finder.findRequiredViewAsType(source, R.id.mobile_login_shanchu, "field 'mMobileLoginNext'", ImageView.class);
    target.mMobileLoginNationRv = finder.findRequiredViewAsType(source, R.id.mobile_login_nation_rv, "field 'mMobileLoginNationRv'", RelativeLayout.class);
    target.mEtLogintokenMobileCode = finder.findRequiredViewAsType(source, R.id.et_logintoken_mobile_code, "field 'mEtLogintokenMobileCode'", AppCompatEditText.class);
    target.mTvLogintokenTokenMobile = finder.findRequiredViewAsType(source, R.id.tv_logintoken_token_mobile, "field 'mTvLogintokenTokenMobile'", TextView.class);
    target.mRlLoginGetTokenMobile = finder.findRequiredViewAsType(source, R.id.rl_login_get_token_mobile, "field 'mRlLoginGetTokenMobile'", RelativeLayout.class);
    target.mMobileLoginPhoneRv = finder.findRequiredViewAsType(source, R.id.mobile_login_phone_rv, "field 'mMobileLoginPhoneRv'", RelativeLayout.class);
    target.mMobileLoginOk = finder.findRequiredViewAsType(source, R.id.mobile_login_ok, "field 'mMobileLoginOk'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMobileTitle = null;
    target.mMobileLoginToolbar = null;
    target.mEtLogintokenMobile = null;
    target.mMobileLoginNext = null;
    target.mMobileLoginNationRv = null;
    target.mEtLogintokenMobileCode = null;
    target.mTvLogintokenTokenMobile = null;
    target.mRlLoginGetTokenMobile = null;
    target.mMobileLoginPhoneRv = null;
    target.mMobileLoginOk = null;

    // Dropping the target releases this binder's link to the fragment, and it is what makes a
    // second unbind throw.
    this.target = null;
  }
}
