/*
 * Entry point for binding WeiBoCollectionActivity: bind() creates a
 * WeiBoCollectionActivityUnbinder, which performs every view lookup in its constructor, and
 * returns it for a later unbind().
 */
package com.lanvilor.tao.community.weibocollection;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class WeiBoCollectionActivity_ViewBinder implements ViewBinder<WeiBoCollectionActivity> {
  @Override
  public Unbinder bind(Finder finder, WeiBoCollectionActivity target, Object source) {
    return new WeiBoCollectionActivityUnbinder<>(target, finder, source);
  }
}
