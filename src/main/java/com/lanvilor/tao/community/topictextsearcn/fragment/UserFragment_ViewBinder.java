/*
 * Lets ButterKnife bind a UserFragment by returning a new UserFragmentBinding built from the
 * finder, target and source.
 */
package com.lanvilor.tao.community.topictextsearcn.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserFragment_ViewBinder implements ViewBinder<UserFragment> {
  @Override
  public Unbinder bind(Finder finder, UserFragment target, Object source) {
    return new UserFragmentBinding<>(target, finder, source);
  }
}
