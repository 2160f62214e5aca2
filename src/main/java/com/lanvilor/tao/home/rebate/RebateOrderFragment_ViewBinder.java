/*
 * Implements ButterKnife's ViewBinder for RebateOrderFragment by returning a new
 * RebateOrderFragmentUnbinder built from the given target, finder and source.
 */
package com.lanvilor.tao.home.rebate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RebateOrderFragment_ViewBinder implements ViewBinder<RebateOrderFragment> {
  @Override
  public Unbinder bind(Finder finder, RebateOrderFragment target, Object source) {
    return new RebateOrderFragmentUnbinder<>(target, finder, source);
  }
}
