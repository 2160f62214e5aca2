/*
 * ButterKnife binder for the usable coupon row holder; bind forwards to createBinding, which
 * returns a CouponsUsableUnbinder built from the target, finder and source.
 */
package com.lanvilor.tao.ec.coupons;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CouponsListAdapter$CouponsUsable_ViewBinder implements ViewBinder<CouponsListAdapter.CouponsUsable> {
  @Override public Unbinder bind(Finder finder, CouponsListAdapter.CouponsUsable target,
      Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder,
      CouponsListAdapter.CouponsUsable target, Object source) {
    return new CouponsUsableUnbinder<>(target, finder, source);
  }
}
