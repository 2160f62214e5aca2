/*
 * Butter Knife view binder for FansFragment; bind returns a FansFragmentBinding built from the
 * target, finder and source as its Unbinder.
 */
package com.lanvilor.tao.community.notice.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class FansFragment_ViewBinder implements ViewBinder<FansFragment> {
  @Override
  public Unbinder bind(Finder finder, FansFragment target, Object source) {
    return new FansFragmentBinding<>(target, finder, source);
  }
}
