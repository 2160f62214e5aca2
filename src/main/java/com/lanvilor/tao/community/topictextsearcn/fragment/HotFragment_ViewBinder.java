/*
 * Hooks HotFragment into ButterKnife: bind returns a new HotFragmentBinding, built from the
 * target, finder and source, as the Unbinder.
 */
package com.lanvilor.tao.community.topictextsearcn.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotFragment_ViewBinder implements ViewBinder<HotFragment> {
  @Override
  public Unbinder bind(Finder finder, HotFragment target, Object source) {
    return new HotFragmentBinding<>(target, finder, source);
  }
}
