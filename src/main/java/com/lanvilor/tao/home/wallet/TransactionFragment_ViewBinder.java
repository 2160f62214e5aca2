/*
 * ButterKnife binder for TransactionFragment: bind passes its arguments on to createUnbinder,
 * which returns a new TransactionFragmentUnbinder for the target.
 */
package com.lanvilor.tao.home.wallet;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TransactionFragment_ViewBinder implements ViewBinder<TransactionFragment> {
  @Override
  public Unbinder bind(Finder finder, TransactionFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, TransactionFragment target, Object source) {
    return new TransactionFragmentUnbinder<>(target, finder, source);
  }
}
