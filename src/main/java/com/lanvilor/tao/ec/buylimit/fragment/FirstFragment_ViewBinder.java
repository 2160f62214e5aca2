/*
 * Connects FirstFragment to ButterKnife binding: bind delegates to createUnbinder, which builds
 * and returns a FirstFragmentUnbinder for the target, finder and source.
 */
package com.lanvilor.tao.ec.buylimit.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FirstFragment_ViewBinder implements ViewBinder<FirstFragment> {
  @Override
  public Unbinder bind(Finder finder, FirstFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, FirstFragment target, Object source) {
    return new FirstFragmentUnbinder<>(target, finder, source);
  }
}
