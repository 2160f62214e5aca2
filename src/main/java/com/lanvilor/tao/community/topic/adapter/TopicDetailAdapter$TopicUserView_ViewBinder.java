/*
 * Supplies ButterKnife's ViewBinder for TopicUserView holders: bind passes the target, finder and
 * source to a new TopicUserViewUnbinder and returns it.
 */
package com.lanvilor.tao.community.topic.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicDetailAdapter$TopicUserView_ViewBinder
    implements ViewBinder<TopicDetailAdapter.TopicUserView> {
  @Override
  public Unbinder bind(Finder finder, TopicDetailAdapter.TopicUserView target, Object source) {
    return new TopicUserViewUnbinder<>(target, finder, source);
  }
}
