/*
 * Answers a ButterKnife bind call for an ImgSearchFilterActivity by returning a new
 * ImgSearchFilterActivityBinding built from the target, finder and source.
 */
package com.lanvilor.tao.home.imgsearch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImgSearchFilterActivity_ViewBinder implements ViewBinder<ImgSearchFilterActivity> {
  @Override
  public Unbinder bind(Finder finder, ImgSearchFilterActivity target, Object source) {
    return new ImgSearchFilterActivityBinding<>(target, finder, source);
  }
}
