/*
 * Binds a CouponsListFragment's views by building its unbinder, which fills the fields at once and
 * is returned so they can be cleared later.
 */
package com.lanvilor.tao.ec.coupons;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CouponsListFragment_ViewBinder implements ViewBinder<CouponsListFragment> {
  @Override
  public Unbinder bind(Finder finder, CouponsListFragment target, Object source) {
    return new CouponsListFragmentUnbinder<>(target, finder, source);
  }
}
