/*
 * Adapts ButterKnife's untyped bind call for CommunityUCActivity: bind casts the target, and
 * bindActivity returns a new CommunityUCActivityBinding as the Unbinder.
 */
package com.lanvilor.tao.community.uc;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommunityUCActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (CommunityUCActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, CommunityUCActivity target, Object source) {
    return new CommunityUCActivityBinding<>(target, finder, source);
  }
}
