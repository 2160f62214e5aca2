/*
 * ButterKnife binder for PostActivity: bind passes its arguments to createUnbinder, which returns
 * a new PostActivityUnbinder built from the target, finder and source.
 */
package com.lanvilor.tao.community.post;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PostActivity_ViewBinder implements ViewBinder<PostActivity> {
  @Override
  public Unbinder bind(Finder finder, PostActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(final Finder finder, final PostActivity target,
      Object source) {
    return new PostActivityUnbinder<>(target, finder, source);
  }
}
