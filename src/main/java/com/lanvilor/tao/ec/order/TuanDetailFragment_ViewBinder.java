/*
 * Binds a TuanDetailFragment by building a TuanDetailFragmentBinding for it; the returned Unbinder
 * undoes that binding.
 */
package com.lanvilor.tao.ec.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TuanDetailFragment_ViewBinder implements ViewBinder<TuanDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, TuanDetailFragment target, Object source) {
    return new TuanDetailFragmentBinding<>(target, finder, source);
  }
}
