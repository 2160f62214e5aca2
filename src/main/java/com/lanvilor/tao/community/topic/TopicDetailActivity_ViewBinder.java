/*
 * Binds TopicDetailActivity for Butter Knife: bind delegates to createUnbinder, which returns a
 * new TopicDetailActivityBinding built from target, finder and source as the Unbinder.
 */
package com.lanvilor.tao.community.topic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicDetailActivity_ViewBinder implements ViewBinder<TopicDetailActivity> {
  @Override public Unbinder bind(Finder finder, TopicDetailActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, TopicDetailActivity target, Object source) {
    return new TopicDetailActivityBinding<>(target, finder, source);
  }
}
