/*
 * Binds a SettingActivity: bind delegates to createBinding, whose unbinder binds the views and the
 * logout listener in its constructor. The caller keeps the result for unbinding.
 */
package com.lanvilor.tao.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingActivity_ViewBinder implements ViewBinder<SettingActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder,
      SettingActivity target, Object source) {
    return new SettingActivityUnbinder<SettingActivity>(target, finder, source);
  }
}
