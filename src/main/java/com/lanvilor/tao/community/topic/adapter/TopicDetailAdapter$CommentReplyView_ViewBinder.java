/*
 * Supplies ButterKnife's ViewBinder for CommentReplyView holders: bind passes the target, finder
 * and source to a new CommentReplyViewUnbinder and returns it.
 */
package com.lanvilor.tao.community.topic.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicDetailAdapter$CommentReplyView_ViewBinder
    implements ViewBinder<TopicDetailAdapter.CommentReplyView> {
  @Override
  public Unbinder bind(Finder finder, TopicDetailAdapter.CommentReplyView target, Object source) {
    return new CommentReplyViewUnbinder<>(target, finder, source);
  }
}
