/*
 * ButterKnife binder for TransactionListFragment: bind passes its arguments on to createUnbinder,
 * which returns a new TransactionListFragmentUnbinder for the target.
 */
package com.lanvilor.tao.home.wallet;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TransactionListFragment_ViewBinder implements ViewBinder<TransactionListFragment> {
  @Override
  public Unbinder bind(Finder finder, TransactionListFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, TransactionListFragment target, Object source) {
    return new TransactionListFragmentUnbinder<>(target, finder, source);
  }
}
