/*
 * ButterKnife binder for the nested TransactionHolder: bind passes its arguments on to
 * createUnbinder, which returns a new TransactionHolderUnbinder built from the target, finder and
 * source.
 */
package com.lanvilor.tao.home.wallet;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TransactionListAdapter$TransactionHolder_ViewBinder implements ViewBinder<TransactionListAdapter.TransactionHolder> {
  @Override
  public Unbinder bind(Finder finder, TransactionListAdapter.TransactionHolder target,
      Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, TransactionListAdapter.TransactionHolder target,
      Object source) {
    return new TransactionHolderUnbinder<>(target, finder, source);
  }
}
