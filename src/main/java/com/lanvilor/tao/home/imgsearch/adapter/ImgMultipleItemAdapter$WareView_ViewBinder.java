/*
 * Binds the views of an ImgMultipleItemAdapter.WareView by handing the finder, target and source
 * to WareViewUnbinder, whose constructor does every lookup and whose unbind later clears them.
 */
package com.lanvilor.tao.home.imgsearch.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImgMultipleItemAdapter$WareView_ViewBinder implements ViewBinder<ImgMultipleItemAdapter.WareView> {
  @Override
  public Unbinder bind(Finder finder, ImgMultipleItemAdapter.WareView target, Object source) {
    return new WareViewUnbinder<>(target, finder, source);
  }
}
