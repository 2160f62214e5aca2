/*
 * Supplies ButterKnife's ViewBinder for HandPickRebateAdapter's WareView holder. bind forwards to
 * bindWareView, which returns a new HandPickRebateWareViewUnbinder made from the holder, the
 * finder and the source view.
 */
package com.lanvilor.tao.main.fragment.home.handpick;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final  class HandPickRebateAdapter$WareView_ViewBinder implements ViewBinder<HandPickRebateAdapter.WareView> {
  @Override
  public Unbinder bind(Finder finder, HandPickRebateAdapter.WareView target, Object source) {
    return bindWareView(finder, target, source);
  }

  public Unbinder bindWareView(Finder finder, HandPickRebateAdapter.WareView target, Object source) {
    return new HandPickRebateWareViewUnbinder<>(target, finder, source);
  }
}
