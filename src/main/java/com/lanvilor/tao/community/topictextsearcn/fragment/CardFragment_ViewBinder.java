/*
 * Hands ButterKnife's binding of a CardFragment to a new CardFragmentUnbinder built from the same
 * target, finder and source.
 */
package com.lanvilor.tao.community.topictextsearcn.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CardFragment_ViewBinder implements ViewBinder<CardFragment> {
  @Override
  public Unbinder bind(Finder finder, CardFragment target, Object source) {
    return new CardFragmentUnbinder<>(target, finder, source);
  }
}
