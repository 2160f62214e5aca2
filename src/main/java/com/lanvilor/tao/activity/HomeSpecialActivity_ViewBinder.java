/*
 * Binds a HomeSpecialActivity: bind delegates to createBinding, which builds the unbinder that
 * does the lookups at once. The caller keeps the returned Unbinder to null the fields later.
 */
package com.lanvilor.tao.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeSpecialActivity_ViewBinder implements ViewBinder<HomeSpecialActivity> {
  @Override
  public Unbinder bind(Finder finder, HomeSpecialActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder,
      HomeSpecialActivity target, Object source) {
    return new HomeSpecialActivityUnbinder<HomeSpecialActivity>(target, finder, source);
  }
}
