package com.lanvilor.tao.ec;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ZYFragment_ViewBinder implements ViewBinder<ZYFragment> {
  /**
   * Hands binding to ZYFragmentBinding. The result is the Unbinder for this fragment's views.
   */
  @Override
  public Unbinder bind(final Finder finder, final ZYFragment target, Object source) {
    return new ZYFragmentBinding<>(target, finder, source);
  }
}
