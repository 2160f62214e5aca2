/*
 * Entry point that ButterKnife's ViewBinder contract calls to bind a PostUserActivity. bind hands
 * over to createUnbinder, which builds a PostUserActivityUnbinder that does every lookup in its
 * constructor.
 */
package com.lanvilor.tao.community.post;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PostUserActivity_ViewBinder implements ViewBinder<PostUserActivity> {
  @Override
  public Unbinder bind(Finder finder, PostUserActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public <T extends PostUserActivity> Unbinder createUnbinder(Finder finder, T target,
      Object source) {
    return new PostUserActivityUnbinder<>(target, finder, source);
  }
}
