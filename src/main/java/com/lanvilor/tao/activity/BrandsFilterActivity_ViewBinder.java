/*
 * Binds a brand filter activity: bind only delegates to createBinding, whose unbinder performs
 * every lookup in its constructor. The caller keeps the returned Unbinder to clear the fields
 * later.
 */
package com.lanvilor.tao.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BrandsFilterActivity_ViewBinder implements ViewBinder<BrandsFilterActivity> {
  @Override
  public Unbinder bind(Finder finder, BrandsFilterActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder,
      BrandsFilterActivity target, Object source) {
    return new BrandsFilterActivityUnbinder<BrandsFilterActivity>(target, finder, source);
  }
}
