/*
 * Adapts the generic ViewBinder entry to DuTextSearchActivity: bind casts target, throwing
 * ClassCastException for any other type, and bindActivity returns a new
 * DuTextSearchActivityBinding as the Unbinder.
 */
package com.lanvilor.tao.home.textsearch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DuTextSearchActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (DuTextSearchActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, DuTextSearchActivity target, Object source) {
    return new DuTextSearchActivityBinding<>(target, finder, source);
  }
}
