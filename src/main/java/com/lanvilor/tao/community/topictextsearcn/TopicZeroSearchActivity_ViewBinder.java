/*
 * Connects ButterKnife to TopicZeroSearchActivity. bind forwards to createUnbinder, which builds a
 * TopicZeroSearchUnbinder, and that constructor does the view lookups.
 */
package com.lanvilor.tao.community.topictextsearcn;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicZeroSearchActivity_ViewBinder implements ViewBinder<TopicZeroSearchActivity> {
  @Override public Unbinder bind(Finder finder, TopicZeroSearchActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  /**
   * Public and separate from bind, so a subclass can return a different Unbinder while keeping the
   * bind entry point.
   */
  public Unbinder createUnbinder(Finder finder, TopicZeroSearchActivity target, Object source) {
    return new TopicZeroSearchUnbinder<>(target, finder, source);
  }
}
