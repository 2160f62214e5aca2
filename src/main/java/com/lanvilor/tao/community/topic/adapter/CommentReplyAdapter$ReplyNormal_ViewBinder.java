/*
 * Binds a CommentReplyAdapter.ReplyNormal holder by passing target, finder and source into a new
 * ReplyNormalUnbinder, which is returned as the Unbinder.
 */
package com.lanvilor.tao.community.topic.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentReplyAdapter$ReplyNormal_ViewBinder implements ViewBinder<CommentReplyAdapter.ReplyNormal> {
  @Override
  public Unbinder bind(Finder finder, CommentReplyAdapter.ReplyNormal target, Object source) {
    return new ReplyNormalUnbinder<>(target, finder, source);
  }
}
