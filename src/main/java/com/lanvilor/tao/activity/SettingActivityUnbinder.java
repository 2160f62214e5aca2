/*
 * Binds the settings screen's five views into the target activity and sets a debounced listener on
 * the logout text that calls the activity's no-argument onClick. Unbind clears the fields,
 * detaches that listener through the saved logoutView, and drops the target, so a repeat call
 * throws.
 */
package com.lanvilor.tao.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.deeplibrary.MyListView;
import com.lanvilor.tao.R;

public class SettingActivityUnbinder<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Private copy of the logout view, used by unbind after the activity's own field is nulled.
   */
  private View logoutView;

  public SettingActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.settingToolbar = finder.findRequiredViewAsType(source, R.id.setting_toolbar, "field 'settingToolbar'", Toolbar.class);
    target.lvSetOne = finder.findRequiredViewAsType(source, R.id.lv_set_one, "field 'lvSetOne'", MyListView.class);
    target.lvSetTwo = finder.findRequiredViewAsType(source, R.id.lv_set_two, "field 'lvSetTwo'", MyListView.class);
    target.activitySetting = finder.findRequiredViewAsType(source, R.id.activity_setting, "field 'activitySetting'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.tv_setting_logout, "field 'tvSettingLogout' and method 'onClick'");
    target.tvSettingLogout = finder.castView(view, R.id.tv_setting_logout, "field 'tvSettingLogout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // No view is passed, since this listener is set on the logout view alone.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.settingToolbar = null;
    target.lvSetOne = null;
    target.lvSetTwo = null;
    target.activitySetting = null;
    target.tvSettingLogout = null;

    // Detaching the listener releases the activity captured by the anonymous listener.
    logoutView.setOnClickListener(null);
    logoutView = null;

    this.target = null;
  }
}
