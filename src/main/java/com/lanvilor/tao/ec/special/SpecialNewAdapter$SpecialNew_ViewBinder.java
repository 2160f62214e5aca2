/*
 * Binds a SpecialNew row holder by passing bind on to bindViews, which returns a new
 * SpecialNewItemUnbinder for that holder. The caller keeps the returned Unbinder to release the
 * bindings later.
 */
package com.lanvilor.tao.ec.special;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpecialNewAdapter$SpecialNew_ViewBinder implements ViewBinder<SpecialNewAdapter.SpecialNew> {
  @Override
  public Unbinder bind(Finder finder, SpecialNewAdapter.SpecialNew target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, SpecialNewAdapter.SpecialNew target, Object source) {
    return new SpecialNewItemUnbinder<SpecialNewAdapter.SpecialNew>(target, finder, source);
  }
}
