/*
 * Creates PartakeFragment's binding by passing the finder, target and source to
 * PartakeFragmentBinding, returned as its Unbinder.
 */
package com.lanvilor.tao.ec.courtesyrecommended.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PartakeFragment_ViewBinder implements ViewBinder<PartakeFragment> {
  @Override
  public Unbinder bind(Finder finder, PartakeFragment target, Object source) {
    return new PartakeFragmentBinding<>(target, finder, source);
  }
}
