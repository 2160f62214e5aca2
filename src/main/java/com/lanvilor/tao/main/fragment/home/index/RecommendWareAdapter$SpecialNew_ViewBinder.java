/*
 * Supplies ButterKnife binding for the SpecialNew holder. bind simply delegates to createUnbinder,
 * which builds a SpecialNewUnbinder for the target, finder and source.
 */
package com.lanvilor.tao.main.fragment.home.index;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecommendWareAdapter$SpecialNew_ViewBinder implements ViewBinder<RecommendWareAdapter.SpecialNew> {
  @Override
  public Unbinder bind(Finder finder, final RecommendWareAdapter.SpecialNew target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, final RecommendWareAdapter.SpecialNew target, Object source) {
    // The diamond infers the type argument from target, so the unbinder is typed to SpecialNew.
    return new SpecialNewUnbinder<>(target, finder, source);
  }
}
