/*
 * Entry point ButterKnife calls for NewPriceFragment: bind passes target, finder and source to a
 * new PriceFragmentUnbinder, which onDestroyView later unbinds.
 */
package com.lanvilor.tao.home.textsearch.newtextsearch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife uses this to create PriceFragmentUnbinder for a NewPriceFragment.
 */
public final class NewPriceFragment_ViewBinder implements ViewBinder<NewPriceFragment> {
  @Override
  public Unbinder bind(Finder finder, NewPriceFragment target, Object source) {
    return new PriceFragmentUnbinder<>(target, finder, source);
  }
}
