/*
 * Binds a CommentDetailAdapter.CommentDetailView holder: bind passes the target, finder and source
 * to a new CommentDetailViewUnbinder and returns it as the Unbinder.
 */
package com.lanvilor.tao.community.topic.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentDetailAdapter$CommentDetailView_ViewBinder implements ViewBinder<CommentDetailAdapter.CommentDetailView> {
  @Override
  public Unbinder bind(Finder finder, CommentDetailAdapter.CommentDetailView target, Object source) {
    return new CommentDetailViewUnbinder<>(target, finder, source);
  }
}
