/*
 * Binds TopicZanAllActivity for Butter Knife: bind delegates to createUnbinder, which returns a
 * new TopicZanAllBinder built from target, finder and source as the Unbinder.
 */
package com.lanvilor.tao.community.topic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicZanAllActivity_ViewBinder implements ViewBinder<TopicZanAllActivity> {
  @Override public Unbinder bind(Finder finder, TopicZanAllActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, TopicZanAllActivity target, Object source) {
    return new TopicZanAllBinder<>(target, finder, source);
  }
}
