/*
 * Supplies ButterKnife with the binding for the like fragment: bind hands the finder, target and
 * source to createUnbinder, which constructs LikeFragmentBinding.
 */
package com.lanvilor.tao.community.notice.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LikeFragment_ViewBinder implements ViewBinder<LikeFragment> {
  @Override public Unbinder bind(Finder finder, LikeFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, LikeFragment target, Object source) {
    return new LikeFragmentBinding<>(target, finder, source);
  }
}
