/*
 * Passes ButterKnife's binding of a PostUserAdapter.UserHolder to UserHolderBinder, and returns
 * that binder as the Unbinder that later clears the holder's fields.
 */
package com.lanvilor.tao.community.post.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PostUserAdapter$UserHolder_ViewBinder implements ViewBinder<PostUserAdapter.UserHolder> {
  @Override
  public Unbinder bind(Finder finder, PostUserAdapter.UserHolder target, Object source) {
    return new UserHolderBinder<>(target, finder, source);
  }
}
