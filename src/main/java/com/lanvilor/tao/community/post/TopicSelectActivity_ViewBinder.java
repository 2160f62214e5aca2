/*
 * The same ViewBinder entry point, here for TopicSelectActivity: bind delegates to createUnbinder,
 * which returns a new TopicSelectActivityBinder built from the target, finder and source.
 */
package com.lanvilor.tao.community.post;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicSelectActivity_ViewBinder implements ViewBinder<TopicSelectActivity> {
  @Override
  public Unbinder bind(Finder finder, TopicSelectActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public <T extends TopicSelectActivity> Unbinder createUnbinder(Finder finder, T target,
      Object source) {
    return new TopicSelectActivityBinder<>(target, finder, source);
  }
}
