/*
 * Butter Knife view binder for CommentFragment: bind passes the target, finder and source to a new
 * CommentFragmentUnbinder and returns it as the Unbinder.
 */
package com.lanvilor.tao.community.notice.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class CommentFragment_ViewBinder implements ViewBinder<CommentFragment> {
  @Override
  public Unbinder bind(Finder finder, CommentFragment target, Object source) {
    return new CommentFragmentUnbinder<>(target, finder, source);
  }
}
