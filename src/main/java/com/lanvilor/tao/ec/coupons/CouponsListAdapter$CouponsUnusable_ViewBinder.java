/*
 * ButterKnife binder for the unusable coupon row holder; bind forwards to createBinding, which
 * returns a CouponsUnusableUnbinder built from the target, finder and source.
 */
package com.lanvilor.tao.ec.coupons;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CouponsListAdapter$CouponsUnusable_ViewBinder implements ViewBinder<CouponsListAdapter.CouponsUnusable> {
  @Override public Unbinder bind(Finder finder, CouponsListAdapter.CouponsUnusable target,
      Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder,
      CouponsListAdapter.CouponsUnusable target, Object source) {
    return new CouponsUnusableUnbinder<>(target, finder, source);
  }
}
