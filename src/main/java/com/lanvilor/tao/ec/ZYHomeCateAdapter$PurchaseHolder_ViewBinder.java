/*
 * Butter Knife binder for ZYHomeCateAdapter.PurchaseHolder; bind passes target, finder and source
 * to a new CatePurchaseHolderBinder and returns it as the Unbinder.
 */
package com.lanvilor.tao.ec;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ZYHomeCateAdapter$PurchaseHolder_ViewBinder implements ViewBinder<ZYHomeCateAdapter.PurchaseHolder> {
  @Override
  public Unbinder bind(Finder finder, ZYHomeCateAdapter.PurchaseHolder target, Object source) {
    return new CatePurchaseHolderBinder<>(target, finder, source);
  }
}
