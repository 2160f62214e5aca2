/*
 * Binds the general settings screen: a toolbar, two labels, two ToggleButtons for push messages
 * and notification tone, and the root layout. No click listeners are attached here, so unbind only
 * nulls the fields and drops the target. It throws if called twice.
 */
package com.lanvilor.tao.user.userset;

import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.zcw.togglebutton.ToggleButton;

public class GeneralActivityUnbinder<T extends GeneralActivity> implements Unbinder {
  protected T target;

  /**
   * The lookups run in order. If an id is missing, the lookup throws partway through and leaves
   * the earlier fields already set on the target.
   */
  public GeneralActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.generalToolbar = finder.findRequiredViewAsType(source, R.id.general_toolbar, "field 'generalToolbar'", Toolbar.class);
    target.tvGeneralPushMessage = finder.findRequiredViewAsType(source, R.id.tv_general_push_message, "field 'tvGeneralPushMessage'", TextView.class);
    target.btnGeneralPushMessage = finder.findRequiredViewAsType(source, R.id.btn_general_push_message, "field 'btnGeneralPushMessage'", ToggleButton.class);
    target.tvGeneralNotificationTone = finder.findRequiredViewAsType(source, R.id.tv_general_notification_tone, "field 'tvGeneralNotificationTone'", TextView.class);
    target.btnGeneralNotificationTone = finder.findRequiredViewAsType(source, R.id.btn_general_notification_tone, "field 'btnGeneralNotificationTone'", ToggleButton.class);
    target.activityGeneral = finder.findRequiredViewAsType(source, R.id.activity_general, "field 'activityGeneral'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once target has been set to null, any further call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.generalToolbar = null;
    target.tvGeneralPushMessage = null;
    target.btnGeneralPushMessage = null;
    target.tvGeneralNotificationTone = null;
    target.btnGeneralNotificationTone = null;
    target.activityGeneral = null;
    this.target = null;
  }
}
