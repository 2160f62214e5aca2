/*
 * Entry point for binding a UserInfoDescActivity. bind casts the untyped target and delegates to
 * bindUserInfoDesc, which constructs a UserInfoDescActivityBinder with the target, finder and
 * source.
 */
package com.lanvilor.tao.user.userset;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserInfoDescActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindUserInfoDesc(finder, (UserInfoDescActivity) target, source);
  }

  public Unbinder bindUserInfoDesc(Finder finder, UserInfoDescActivity target, Object source) {
    return new UserInfoDescActivityBinder<>(target, finder, source);
  }
}
