/*
 * Answers a ButterKnife bind call for a SmartSearchAdapter.SearchView holder by returning a new
 * SmartSearchViewBinding built from the target, finder and source.
 */
package com.lanvilor.tao.home.imgsearch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SmartSearchAdapter$SearchView_ViewBinder implements ViewBinder<SmartSearchAdapter.SearchView> {
  @Override
  public Unbinder bind(Finder finder, SmartSearchAdapter.SearchView target, Object source) {
    return new SmartSearchViewBinding<>(target, finder, source);
  }
}
