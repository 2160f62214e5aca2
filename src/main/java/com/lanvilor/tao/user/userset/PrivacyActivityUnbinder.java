/*
 * Binds the privacy screen: a toolbar, account and phone labels, two ToggleButtons and the root
 * layout. No listeners are attached, so unbind only nulls these six fields and drops the target.
 * It throws if it runs a second time.
 */
package com.lanvilor.tao.user.userset;

import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.zcw.togglebutton.ToggleButton;

public class PrivacyActivityUnbinder<T extends PrivacyActivity> implements Unbinder {
  protected T target;

  /**
   * The lookups run in order, and a missing or mistyped id throws partway through, leaving the
   * earlier fields already set.
   */
  public PrivacyActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.privacyToolbar = finder.findRequiredViewAsType(source, R.id.privacy_toolbar, "field 'privacyToolbar'", Toolbar.class);
    target.tvPrivacyAccount = finder.findRequiredViewAsType(source, R.id.tv_privacy_account, "field 'tvPrivacyAccount'", TextView.class);
    target.btnPrivacyAccount = finder.findRequiredViewAsType(source, R.id.btn_privacy_account, "field 'btnPrivacyAccount'", ToggleButton.class);
    target.tvPrivacyPhone = finder.findRequiredViewAsType(source, R.id.tv_privacy_phone, "field 'tvPrivacyPhone'", TextView.class);
    target.btnPrivacyPhone = finder.findRequiredViewAsType(source, R.id.btn_privacy_phone, "field 'btnPrivacyPhone'", ToggleButton.class);
    target.activityPrivacy = finder.findRequiredViewAsType(source, R.id.activity_privacy, "field 'activityPrivacy'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null and every later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.privacyToolbar = null;
    target.tvPrivacyAccount = null;
    target.btnPrivacyAccount = null;
    target.tvPrivacyPhone = null;
    target.btnPrivacyPhone = null;
    target.activityPrivacy = null;
    this.target = null;
  }
}
