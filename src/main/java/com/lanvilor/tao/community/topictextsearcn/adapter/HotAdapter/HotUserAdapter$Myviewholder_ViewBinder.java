/*
 * Gives ButterKnife the binding for HotUserAdapter's Myviewholder by building a
 * HotUserViewHolderBinding from the target, finder and source and returning it as the Unbinder.
 */
package com.lanvilor.tao.community.topictextsearcn.adapter.HotAdapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotUserAdapter$Myviewholder_ViewBinder implements ViewBinder<HotUserAdapter.Myviewholder> {
  @Override
  public Unbinder bind(Finder finder, HotUserAdapter.Myviewholder target, Object source) {
    return new HotUserViewHolderBinding<>(target, finder, source);
  }
}
