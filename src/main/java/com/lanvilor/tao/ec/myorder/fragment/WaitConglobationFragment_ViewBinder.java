/*
 * Generated Butter Knife binder for WaitConglobationFragment: bind passes the target, finder and
 * source to a new WaitConglobationFragmentUnbinder and returns it.
 */
package com.lanvilor.tao.ec.myorder.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class WaitConglobationFragment_ViewBinder
    implements ViewBinder<WaitConglobationFragment> {
  @Override
  public Unbinder bind(Finder finder, WaitConglobationFragment target, Object source) {
    return new WaitConglobationFragmentUnbinder<>(target, finder, source);
  }
}
