/*
 * Binds a CommentsAdapter.CommentHolder: bind delegates to createUnbinder, which builds a
 * CommentHolderUnbinder that fills the holder's view fields and later clears them.
 */
package com.lanvilor.tao.ec.ware.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentsAdapter$CommentHolder_ViewBinder implements ViewBinder<CommentsAdapter.CommentHolder> {
  @Override
  public Unbinder bind(Finder finder, CommentsAdapter.CommentHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, CommentsAdapter.CommentHolder target, Object source) {
    return new CommentHolderUnbinder<>(target, finder, source);
  }
}
