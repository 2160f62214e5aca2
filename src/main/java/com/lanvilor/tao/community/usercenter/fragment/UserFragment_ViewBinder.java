/*
 * bind() does all its work by constructing a UserFragmentUnbinder, which looks up UserFragment's
 * views at once and is returned so they can be cleared later.
 */
package com.lanvilor.tao.community.usercenter.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class UserFragment_ViewBinder implements ViewBinder<UserFragment> {
  @Override
  public Unbinder bind(Finder finder, UserFragment target, Object source) {
    return new UserFragmentUnbinder<>(target, finder, source);
  }
}
