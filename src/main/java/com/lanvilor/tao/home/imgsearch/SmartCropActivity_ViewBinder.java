/*
 * Answers a ButterKnife bind call for a SmartCropActivity by returning a new
 * SmartCropActivityBinding built from the target, finder and source.
 */
package com.lanvilor.tao.home.imgsearch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SmartCropActivity_ViewBinder implements ViewBinder<SmartCropActivity> {
  @Override
  public Unbinder bind(Finder finder, SmartCropActivity target, Object source) {
    return new SmartCropActivityBinding<>(target, finder, source);
  }
}
