/*
 * Casts the target to MobileLoginFragment and returns a new MobileLoginFragmentUnbinder built from
 * that fragment, the finder and the source; a target of any other type throws ClassCastException.
 */
package com.lanvilor.tao.user.login.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MobileLoginFragment_ViewBinder implements ViewBinder{@Override
public Unbinder bind(Finder finder, Object target, Object source) {
    return bindFragment(finder, (MobileLoginFragment) target, source);
  }

  public Unbinder bindFragment(Finder finder, MobileLoginFragment fragment, Object source) {
    return new MobileLoginFragmentUnbinder<>(fragment, finder, source);
  }}
