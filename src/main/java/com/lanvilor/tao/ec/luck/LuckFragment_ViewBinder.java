package com.lanvilor.tao.ec.luck;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates LuckFragmentViewBinder for the fragment. The returned Unbinder is what LuckFragment
 * releases in onDestroyView.
 */
public final class LuckFragment_ViewBinder implements ViewBinder<LuckFragment> {
  @Override public Unbinder bind(Finder finder, LuckFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, LuckFragment target, Object source) {
    return new LuckFragmentViewBinder<>(target, finder, source);
  }
}
