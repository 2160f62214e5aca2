/*
 * Implements ButterKnife's ViewBinder for WareSkuSelectDialog: bind hands the finder, target and
 * source to createUnbinder, which returns a new WareSkuSelectDialogUnbinder.
 */
package com.lanvilor.tao.ec.ware.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WareSkuSelectDialog_ViewBinder implements ViewBinder<WareSkuSelectDialog> {
  @Override
  public Unbinder bind(Finder finder, WareSkuSelectDialog target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, WareSkuSelectDialog target, Object source) {
    return new WareSkuSelectDialogUnbinder<>(target, finder, source);
  }
}
