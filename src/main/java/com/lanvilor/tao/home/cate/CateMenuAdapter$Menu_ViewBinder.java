/*
 * Returns a new CateMenuUnbinder that fills a Menu holder's marker and label from source, for a
 * later unbind.
 */
package com.lanvilor.tao.home.cate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CateMenuAdapter$Menu_ViewBinder implements ViewBinder<CateMenuAdapter.Menu> {
  @Override
  public Unbinder bind(Finder finder, CateMenuAdapter.Menu target, Object source) {
    return new CateMenuUnbinder<>(target, finder, source);
  }
}
