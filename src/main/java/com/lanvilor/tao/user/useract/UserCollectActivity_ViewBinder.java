/*
 * Answers a bind request for a UserCollectActivity by returning a new UserCollectActivityUnbinder
 * built from the same target, finder and source.
 */
package com.lanvilor.tao.user.useract;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings({"unchecked", "ConstantConditions"})
public final class UserCollectActivity_ViewBinder implements ViewBinder<UserCollectActivity> {
  @Override
  public Unbinder bind(Finder finder, UserCollectActivity target, Object source) {
    return new UserCollectActivityUnbinder<>(target, finder, source);
  }
}
