/*
 * Binds a SecondFragment's views by having bind delegate to createUnbinder, which returns a
 * SecondFragmentUnbinder built from the target fragment, the finder and the source object.
 */
package com.lanvilor.tao.ec.buylimit.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SecondFragment_ViewBinder implements ViewBinder<SecondFragment> {
  @Override
  public Unbinder bind(Finder finder, SecondFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      SecondFragment target, Object source) {
    return new SecondFragmentUnbinder<>(target, finder, source);
  }
}
