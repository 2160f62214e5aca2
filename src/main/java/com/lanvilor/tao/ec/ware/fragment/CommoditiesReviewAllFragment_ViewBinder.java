/*
 * Binds CommoditiesReviewAllFragment for ButterKnife: bind passes straight to bindFragment, which
 * returns a new CommoditiesReviewAllFragmentBinding built from the target, finder and source as
 * the Unbinder.
 */
package com.lanvilor.tao.ec.ware.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommoditiesReviewAllFragment_ViewBinder implements ViewBinder<CommoditiesReviewAllFragment> {
  @Override
  public Unbinder bind(Finder finder, CommoditiesReviewAllFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, CommoditiesReviewAllFragment target, Object source) {
    return new CommoditiesReviewAllFragmentBinding<>(target, finder, source);
  }
}
