/*
 * Gives ButterKnife a `SellFragmentUnbinder` for `NewSellFragment`, whose constructor finds the
 * views and fills the fragment's bound fields.
 */
package com.lanvilor.tao.home.textsearch.newtextsearch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewSellFragment_ViewBinder implements ViewBinder<NewSellFragment> {
  @Override
  public Unbinder bind(Finder finder, NewSellFragment target, Object source) {
    return new SellFragmentUnbinder<>(target, finder, source);
  }
}
