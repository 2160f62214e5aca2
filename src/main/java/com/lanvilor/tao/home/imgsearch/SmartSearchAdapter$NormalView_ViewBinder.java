/*
 * Answers a ButterKnife bind call for a SmartSearchAdapter.NormalView holder by returning a new
 * SmartSearchNormalViewBinding built from the target, finder and source.
 */
package com.lanvilor.tao.home.imgsearch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SmartSearchAdapter$NormalView_ViewBinder implements ViewBinder<SmartSearchAdapter.NormalView> {
  @Override
  public Unbinder bind(Finder finder, SmartSearchAdapter.NormalView target, Object source) {
    return new SmartSearchNormalViewBinding<>(target, finder, source);
  }
}
