/*
 * Butter Knife binder for ZYHomeCateAdapter.NewHolder; bind passes target, finder and source to a
 * new HomeCateNewHolderBinding and returns it as the Unbinder.
 */
package com.lanvilor.tao.ec;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ZYHomeCateAdapter$NewHolder_ViewBinder implements ViewBinder<ZYHomeCateAdapter.NewHolder> {
  @Override
  public Unbinder bind(Finder finder, ZYHomeCateAdapter.NewHolder target, Object source) {
    return new HomeCateNewHolderBinding<>(target, finder, source);
  }
}
