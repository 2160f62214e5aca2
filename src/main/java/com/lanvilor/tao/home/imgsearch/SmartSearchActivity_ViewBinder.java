/*
 * Answers a ButterKnife bind call for a SmartSearchActivity by returning a new
 * SmartSearchActivityBinding built from the target, finder and source.
 */
package com.lanvilor.tao.home.imgsearch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SmartSearchActivity_ViewBinder implements ViewBinder<SmartSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, SmartSearchActivity target, Object source) {
    return new SmartSearchActivityBinding<>(target, finder, source);
  }
}
