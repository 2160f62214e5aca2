/*
 * Connects FourFragment to ButterKnife binding: bind delegates to createUnbinder, which builds and
 * returns a FourFragmentUnbinder for the target, finder and source.
 */
package com.lanvilor.tao.ec.buylimit.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FourFragment_ViewBinder implements ViewBinder<FourFragment> {
  @Override
  public Unbinder bind(Finder finder, FourFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, FourFragment target, Object source) {
    return new FourFragmentUnbinder<>(target, finder, source);
  }
}
