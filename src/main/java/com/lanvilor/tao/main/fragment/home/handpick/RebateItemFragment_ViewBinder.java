/*
 * Lets ButterKnife bind a RebateItemFragment by passing target, finder and source to a new
 * RebateItemFragmentBinder and returning it as the Unbinder that releases those bindings.
 */
package com.lanvilor.tao.main.fragment.home.handpick;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RebateItemFragment_ViewBinder implements ViewBinder<RebateItemFragment> {
  @Override
  public Unbinder bind(Finder finder, RebateItemFragment target, Object source) {
    return bindRebateItemFragment(finder, target, source);
  }

  public Unbinder bindRebateItemFragment(Finder finder, RebateItemFragment target,
      Object source) {
    return new RebateItemFragmentBinder<>(target, finder, source);
  }
}
