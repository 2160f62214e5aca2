/*
 * Binds SpecialNewFragment by passing bind on to bindViews, which returns a new
 * SpecialNewFragmentUnbinder. Callers keep the returned Unbinder and call unbind on it later.
 */
package com.lanvilor.tao.ec.special;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpecialNewFragment_ViewBinder implements ViewBinder<SpecialNewFragment> {
  @Override
  public Unbinder bind(Finder finder, SpecialNewFragment target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, SpecialNewFragment target, Object source) {
    return new SpecialNewFragmentUnbinder<SpecialNewFragment>(target, finder, source);
  }
}
