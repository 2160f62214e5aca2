/*
 * ButterKnife binder for CouponsFragment; bind delegates to createBinding, which returns a
 * CouponsFragmentUnbinder built from the target, finder and source.
 */
package com.lanvilor.tao.ec.coupons;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CouponsFragment_ViewBinder implements ViewBinder<CouponsFragment> {
  @Override public Unbinder bind(Finder finder, CouponsFragment target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder,
      CouponsFragment target, Object source) {
    return new CouponsFragmentUnbinder<>(target, finder, source);
  }
}
