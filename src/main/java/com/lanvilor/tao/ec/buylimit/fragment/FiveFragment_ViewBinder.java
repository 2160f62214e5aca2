/*
 * Connects FiveFragment to ButterKnife binding: bind delegates to createUnbinder, which builds and
 * returns a FiveFragmentUnbinder for the target, finder and source.
 */
package com.lanvilor.tao.ec.buylimit.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FiveFragment_ViewBinder implements ViewBinder<FiveFragment> {
  @Override
  public Unbinder bind(Finder finder, FiveFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, FiveFragment target, Object source) {
    return new FiveFragmentUnbinder<>(target, finder, source);
  }
}
