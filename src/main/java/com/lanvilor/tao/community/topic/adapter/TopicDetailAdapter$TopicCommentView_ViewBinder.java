/*
 * Supplies ButterKnife's ViewBinder for TopicCommentView holders: bind passes the target, finder
 * and source to a new TopicCommentViewUnbinder and returns it.
 */
package com.lanvilor.tao.community.topic.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicDetailAdapter$TopicCommentView_ViewBinder
    implements ViewBinder<TopicDetailAdapter.TopicCommentView> {
  @Override
  public Unbinder bind(Finder finder, TopicDetailAdapter.TopicCommentView target, Object source) {
    return new TopicCommentViewUnbinder<>(target, finder, source);
  }
}
