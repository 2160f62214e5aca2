/*
 * Binds RecUserAllActivity for Butter Knife: bind delegates to createUnbinder, which returns a new
 * RecUserAllActivityBinding built from target, finder and source as the Unbinder.
 */
package com.lanvilor.tao.community.topic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecUserAllActivity_ViewBinder implements ViewBinder<RecUserAllActivity> {
  @Override public Unbinder bind(Finder finder, RecUserAllActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, RecUserAllActivity target, Object source) {
    return new RecUserAllActivityBinding<>(target, finder, source);
  }
}
