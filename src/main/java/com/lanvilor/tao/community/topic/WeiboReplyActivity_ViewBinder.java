/*
 * ButterKnife entry point for WeiboReplyActivity; bind returns a new WeiboReplyBinder, built from
 * the target, finder and source, as the Unbinder.
 */
package com.lanvilor.tao.community.topic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WeiboReplyActivity_ViewBinder implements ViewBinder<WeiboReplyActivity> {
  @Override
  public Unbinder bind(Finder finder, WeiboReplyActivity target, Object source) {
    return new WeiboReplyBinder<>(target, finder, source);
  }
}
