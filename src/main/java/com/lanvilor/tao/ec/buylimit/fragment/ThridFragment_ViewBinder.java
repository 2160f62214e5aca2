/*
 * Binds a ThridFragment's views by having bind delegate to createUnbinder, which returns a
 * ThridFragmentUnbinder built from the target fragment, the finder and the source object.
 */
package com.lanvilor.tao.ec.buylimit.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ThridFragment_ViewBinder implements ViewBinder<ThridFragment> {
  @Override
  public Unbinder bind(Finder finder, ThridFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      ThridFragment target, Object source) {
    return new ThridFragmentUnbinder<>(target, finder, source);
  }
}
