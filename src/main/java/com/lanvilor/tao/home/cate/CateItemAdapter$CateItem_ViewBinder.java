/*
 * Builds a CateItemUnbinder, which fills a CateItem holder's image and label fields from source,
 * and returns it for a later unbind.
 */
package com.lanvilor.tao.home.cate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CateItemAdapter$CateItem_ViewBinder implements ViewBinder<CateItemAdapter.CateItem> {
  @Override
  public Unbinder bind(Finder finder, CateItemAdapter.CateItem target, Object source) {
    return new CateItemUnbinder<>(target, finder, source);
  }
}
