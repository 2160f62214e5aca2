/*
 * Binds a RecUserAllAdapter.RecUserView holder by passing target, finder and source into a new
 * RecUserViewUnbinder and returning it as the Unbinder.
 */
package com.lanvilor.tao.community.topic.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecUserAllAdapter$RecUserView_ViewBinder implements ViewBinder<RecUserAllAdapter.RecUserView> {
  @Override
  public Unbinder bind(Finder finder, RecUserAllAdapter.RecUserView target, Object source) {
    return new RecUserViewUnbinder<>(target, finder, source);
  }
}
