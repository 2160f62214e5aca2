/*
 * ButterKnife binder for BalanceFragment: bind passes its arguments on to createUnbinder, which
 * returns a new BalanceFragmentUnbinder built from them.
 */
package com.lanvilor.tao.home.wallet;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BalanceFragment_ViewBinder implements ViewBinder<BalanceFragment> {
  @Override
  public Unbinder bind(Finder finder, BalanceFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, BalanceFragment target, Object source) {
    return new BalanceFragmentUnbinder<>(target, finder, source);
  }
}
