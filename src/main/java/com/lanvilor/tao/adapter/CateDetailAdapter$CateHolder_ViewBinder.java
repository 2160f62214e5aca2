/*
 * Lets ButterKnife bind a CateHolder: each bind call builds a new CateHolderUnbinder for that
 * target and source, and returns it for unbinding.
 */
package com.lanvilor.tao.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CateDetailAdapter$CateHolder_ViewBinder implements ViewBinder<CateDetailAdapter.CateHolder> {
  @Override
  public Unbinder bind(Finder finder, CateDetailAdapter.CateHolder target, Object source) {
    return new CateHolderUnbinder<>(target, finder, source);
  }
}
