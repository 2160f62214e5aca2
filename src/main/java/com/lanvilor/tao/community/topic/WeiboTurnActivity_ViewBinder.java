/*
 * Butter Knife binder for WeiboTurnActivity: bind passes target, finder and source to
 * WeiboTurnBinder and returns that Unbinder.
 */
package com.lanvilor.tao.community.topic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WeiboTurnActivity_ViewBinder implements ViewBinder<WeiboTurnActivity> {
  @Override
  public Unbinder bind(Finder finder, WeiboTurnActivity target, Object source) {
    return new WeiboTurnBinder<>(target, finder, source);
  }
}
