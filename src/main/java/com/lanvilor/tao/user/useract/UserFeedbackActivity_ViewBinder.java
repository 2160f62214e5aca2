/*
 * Answers a bind request for a UserFeedbackActivity by returning a new
 * UserFeedbackActivityUnbinder built from the same target, finder and source.
 */
package com.lanvilor.tao.user.useract;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings({"unchecked", "ConstantConditions"})
public final class UserFeedbackActivity_ViewBinder
    implements ViewBinder<UserFeedbackActivity> {
  @Override
  public Unbinder bind(Finder finder, UserFeedbackActivity target, Object source) {
    return new UserFeedbackActivityUnbinder<>(target, finder, source);
  }
}
