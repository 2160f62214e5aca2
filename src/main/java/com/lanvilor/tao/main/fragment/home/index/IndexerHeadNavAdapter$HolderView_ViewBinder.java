/*
 * Binder factory for the nested IndexerHeadNavAdapter.HolderView, whose class name carries the $
 * of the nested type. createBinder returns a HolderViewBinder built from the holder, finder and
 * source as its Unbinder.
 */
package com.lanvilor.tao.main.fragment.home.index;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IndexerHeadNavAdapter$HolderView_ViewBinder implements ViewBinder<IndexerHeadNavAdapter.HolderView> {
  @Override
  public Unbinder bind(Finder finder, IndexerHeadNavAdapter.HolderView target, Object source) {
    return createBinder(finder, target, source);
  }

  public Unbinder createBinder(Finder finder, final IndexerHeadNavAdapter.HolderView target, Object source) {
    return new HolderViewBinder<IndexerHeadNavAdapter.HolderView>(target, finder, source);
  }
}
