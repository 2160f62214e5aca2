/*
 * Binds CommoditiesReviewAdditionalFragment for ButterKnife: bind passes straight to bindFragment,
 * which returns a new CommoditiesReviewAdditionalFragmentBinding built from the target, finder and
 * source as the Unbinder.
 */
package com.lanvilor.tao.ec.ware.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommoditiesReviewAdditionalFragment_ViewBinder implements ViewBinder<CommoditiesReviewAdditionalFragment> {
  @Override
  public Unbinder bind(Finder finder, CommoditiesReviewAdditionalFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, CommoditiesReviewAdditionalFragment target, Object source) {
    return new CommoditiesReviewAdditionalFragmentBinding<>(target, finder, source);
  }
}
