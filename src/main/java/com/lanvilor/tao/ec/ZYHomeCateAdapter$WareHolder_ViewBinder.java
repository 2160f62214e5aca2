/*
 * Butter Knife binder for ZYHomeCateAdapter.WareHolder; bind passes target, finder and source to a
 * new CateWareHolderBinder and returns it as the Unbinder.
 */
package com.lanvilor.tao.ec;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ZYHomeCateAdapter$WareHolder_ViewBinder implements ViewBinder<ZYHomeCateAdapter.WareHolder> {
  @Override
  public Unbinder bind(Finder finder, ZYHomeCateAdapter.WareHolder target, Object source) {
    return new CateWareHolderBinder<>(target, finder, source);
  }
}
