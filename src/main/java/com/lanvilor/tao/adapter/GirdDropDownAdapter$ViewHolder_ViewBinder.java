/*
 * Lets ButterKnife bind a drop-down row holder: each bind call returns a new
 * GirdDropDownViewHolderBinding for that target and source.
 */
package com.lanvilor.tao.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GirdDropDownAdapter$ViewHolder_ViewBinder implements ViewBinder<GirdDropDownAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GirdDropDownAdapter.ViewHolder target, Object source) {
    return new GirdDropDownViewHolderBinding<>(target, finder, source);
  }
}
