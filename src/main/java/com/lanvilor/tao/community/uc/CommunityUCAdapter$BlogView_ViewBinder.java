/*
 * Casts an untyped target to CommunityUCAdapter.BlogView and returns a new BlogViewBinding over
 * it, the finder and source, as the Unbinder.
 */
package com.lanvilor.tao.community.uc;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommunityUCAdapter$BlogView_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindBlogView(finder, (CommunityUCAdapter.BlogView) target, source);
  }

  public Unbinder bindBlogView(Finder finder, CommunityUCAdapter.BlogView target, Object source) {
    return new BlogViewBinding<>(target, finder, source);
  }
}
