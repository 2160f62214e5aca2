/*
 * Lets ButterKnife bind a TopicZeroFragment: bind forwards to bindFragment, which returns a new
 * TopicZeroFragmentUnbinder built from the same finder, target and source.
 */
package com.lanvilor.tao.main.fragment.topic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicZeroFragment_ViewBinder
    implements ViewBinder<TopicZeroFragment> {
  @Override
  public Unbinder bind(final Finder finder, final TopicZeroFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(final Finder finder,
      final TopicZeroFragment target, Object source) {
    return new TopicZeroFragmentUnbinder<>(target, finder, source);
  }
}
