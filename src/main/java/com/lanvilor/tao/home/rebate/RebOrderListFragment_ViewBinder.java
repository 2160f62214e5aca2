/*
 * Implements ButterKnife's ViewBinder for RebOrderListFragment by returning a new
 * RebOrderListFragmentUnbinder built from the given target, finder and source.
 */
package com.lanvilor.tao.home.rebate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RebOrderListFragment_ViewBinder implements ViewBinder<RebOrderListFragment> {
  @Override
  public Unbinder bind(Finder finder, RebOrderListFragment target, Object source) {
    return new RebOrderListFragmentUnbinder<>(target, finder, source);
  }
}
