/*
 * Answers a ButterKnife bind call for a SmartCameraActivity by returning a new
 * SmartCameraActivityBinding built from the target, finder and source.
 */
package com.lanvilor.tao.home.imgsearch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SmartCameraActivity_ViewBinder implements ViewBinder<SmartCameraActivity> {
  @Override
  public Unbinder bind(Finder finder, SmartCameraActivity target, Object source) {
    return new SmartCameraActivityBinding<>(target, finder, source);
  }
}
