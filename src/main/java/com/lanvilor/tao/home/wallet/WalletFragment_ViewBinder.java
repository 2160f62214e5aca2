/*
 * Connects WalletFragment to ButterKnife: bind() builds a WalletFragmentUnbinder, whose
 * constructor does all lookups and listener setup, and returns it for a later unbind().
 */
package com.lanvilor.tao.home.wallet;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WalletFragment_ViewBinder implements ViewBinder<WalletFragment> {
  @Override
  public Unbinder bind(Finder finder, WalletFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, WalletFragment target, Object source) {
    return new WalletFragmentUnbinder<>(target, finder, source);
  }
}
