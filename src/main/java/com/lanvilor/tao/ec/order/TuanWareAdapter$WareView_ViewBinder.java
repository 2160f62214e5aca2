/*
 * Binds a TuanWareAdapter.WareView by building a WareViewUnbinder, which fills its seven view
 * fields; the result clears them again.
 */
package com.lanvilor.tao.ec.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TuanWareAdapter$WareView_ViewBinder implements ViewBinder<TuanWareAdapter.WareView> {
  @Override
  public Unbinder bind(Finder finder, TuanWareAdapter.WareView target, Object source) {
    return new WareViewUnbinder<>(target, finder, source);
  }
}
