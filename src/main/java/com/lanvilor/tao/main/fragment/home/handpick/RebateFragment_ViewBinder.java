/*
 * Lets ButterKnife bind a RebateFragment: bind delegates to bindRebateFragment, which returns a
 * new RebateFragmentBinder built for the target and source as the Unbinder.
 */
package com.lanvilor.tao.main.fragment.home.handpick;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RebateFragment_ViewBinder implements ViewBinder<RebateFragment> {
  @Override
  public Unbinder bind(Finder finder, RebateFragment target, Object source) {
    return bindRebateFragment(finder, target, source);
  }

  public Unbinder bindRebateFragment(Finder finder, RebateFragment target, Object source) {
    return new RebateFragmentBinder<>(target, finder, source);
  }
}
