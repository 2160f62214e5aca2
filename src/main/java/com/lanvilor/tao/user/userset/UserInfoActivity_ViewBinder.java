/*
 * Entry point for binding a UserInfoActivity. bind casts the untyped target and delegates to
 * bindUserInfo, which constructs a UserInfoActivityBinder and returns it as the Unbinder.
 */
package com.lanvilor.tao.user.userset;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserInfoActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindUserInfo(finder, (UserInfoActivity) target, source);
  }

  public Unbinder bindUserInfo(Finder finder, UserInfoActivity target, Object source) {
    return new UserInfoActivityBinder<>(target, finder, source);
  }
}
