/*
 * Entry point ButterKnife calls for a HomeFragment. bind passes straight through to createBinder,
 * which returns a new HomeFragmentBinder as the Unbinder handed back to the caller.
 */
package com.lanvilor.tao.main.fragment.home.index;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeFragment_ViewBinder implements ViewBinder<HomeFragment> {
  @Override
  public Unbinder bind(Finder finder, HomeFragment target, Object source) {
    return createBinder(finder, target, source);
  }

  public Unbinder createBinder(Finder finder, final HomeFragment target, Object source) {
    return new HomeFragmentBinder<HomeFragment>(target, finder, source);
  }
}
