/*
 * Answers a ButterKnife bind call for a SmartSearchAdapter.TransView holder by returning a new
 * TransViewBinding built from the target, finder and source.
 */
package com.lanvilor.tao.home.imgsearch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SmartSearchAdapter$TransView_ViewBinder implements ViewBinder<SmartSearchAdapter.TransView> {
  @Override
  public Unbinder bind(Finder finder, SmartSearchAdapter.TransView target, Object source) {
    return new TransViewBinding<>(target, finder, source);
  }
}
