/*
 * ButterKnife's entry point for WithdrawFragment: bind() delegates to createUnbinder, which builds
 * a WithdrawFragmentUnbinder that does every lookup at once and is returned for unbind().
 */
package com.lanvilor.tao.home.wallet;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WithdrawFragment_ViewBinder implements ViewBinder<WithdrawFragment> {
  @Override
  public Unbinder bind(Finder finder, WithdrawFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, WithdrawFragment target, Object source) {
    return new WithdrawFragmentUnbinder<>(target, finder, source);
  }
}
