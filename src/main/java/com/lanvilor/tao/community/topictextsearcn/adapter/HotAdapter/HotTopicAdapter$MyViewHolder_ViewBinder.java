/*
 * Gives ButterKnife the binding for HotTopicAdapter's MyViewHolder by building a
 * HotTopicViewHolderBinding from the target, finder and source and returning it as the Unbinder.
 */
package com.lanvilor.tao.community.topictextsearcn.adapter.HotAdapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotTopicAdapter$MyViewHolder_ViewBinder implements ViewBinder<HotTopicAdapter.MyViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HotTopicAdapter.MyViewHolder target, Object source) {
    return new HotTopicViewHolderBinding<>(target, finder, source);
  }
}
