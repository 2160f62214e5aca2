/*
 * Butter Knife binder that hands each JointLoginFragment binding to a new
 * JointLoginFragmentUnbinder built from the target, finder and source.
 */
package com.lanvilor.tao.user.login.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class JointLoginFragment_ViewBinder implements ViewBinder<JointLoginFragment> {
  @Override
  public Unbinder bind(final Finder finder, final JointLoginFragment target, Object source) {
    return new JointLoginFragmentUnbinder<>(target, finder, source);
  }
}
