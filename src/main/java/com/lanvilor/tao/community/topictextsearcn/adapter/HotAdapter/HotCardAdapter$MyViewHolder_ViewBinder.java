/*
 * Gives ButterKnife the binding for HotCardAdapter's MyViewHolder by building a
 * HotCardViewHolderBinding from the target, finder and source and returning it as the Unbinder.
 */
package com.lanvilor.tao.community.topictextsearcn.adapter.HotAdapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotCardAdapter$MyViewHolder_ViewBinder implements ViewBinder<HotCardAdapter.MyViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HotCardAdapter.MyViewHolder target, Object source) {
    return new HotCardViewHolderBinding<>(target, finder, source);
  }
}
