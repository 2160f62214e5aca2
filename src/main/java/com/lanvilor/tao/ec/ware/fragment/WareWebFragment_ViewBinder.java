/*
 * Implements the ButterKnife ViewBinder interface for the web fragment. bind hands off to
 * bindFragment, which creates a WareWebFragmentBinding to do the view lookups.
 */
package com.lanvilor.tao.ec.ware.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WareWebFragment_ViewBinder implements ViewBinder<WareWebFragment> {
  @Override
  public Unbinder bind(Finder finder, WareWebFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, WareWebFragment target, Object source) {
    return new WareWebFragmentBinding<>(target, finder, source);
  }
}
