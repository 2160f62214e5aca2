/*
 * Implements ButterKnife's ViewBinder for RebOrderListAdapter.RebateHolder by returning a new
 * RebateHolderUnbinder built from the given target, finder and source.
 */
package com.lanvilor.tao.home.rebate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RebOrderListAdapter$RebateHolder_ViewBinder implements ViewBinder<RebOrderListAdapter.RebateHolder> {
  @Override
  public Unbinder bind(Finder finder, RebOrderListAdapter.RebateHolder target, Object source) {
    return new RebateHolderUnbinder<>(target, finder, source);
  }
}
