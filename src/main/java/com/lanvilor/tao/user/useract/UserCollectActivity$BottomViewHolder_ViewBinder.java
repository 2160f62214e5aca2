/*
 * Answers a bind request for a UserCollectActivity.BottomViewHolder by handing target, finder and
 * source to a new BottomViewHolderUnbinder, which does the lookups.
 */
package com.lanvilor.tao.user.useract;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings({"unchecked", "ConstantConditions"})
public final class UserCollectActivity$BottomViewHolder_ViewBinder
    implements ViewBinder<UserCollectActivity.BottomViewHolder> {
  @Override
  public Unbinder bind(Finder finder, UserCollectActivity.BottomViewHolder target, Object source) {
    return new BottomViewHolderUnbinder<>(target, finder, source);
  }
}
