/*
 * Binder factory for the nested IndexerPurchaseAdapter.ViewHolder. bind hands everything to
 * createBinder, which wraps the holder, finder and source in a new ViewHolderBinder and returns it
 * as the Unbinder.
 */
package com.lanvilor.tao.main.fragment.home.index;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IndexerPurchaseAdapter$ViewHolder_ViewBinder implements ViewBinder<IndexerPurchaseAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, IndexerPurchaseAdapter.ViewHolder target, Object source) {
    return createBinder(finder, target, source);
  }

  public Unbinder createBinder(Finder finder, final IndexerPurchaseAdapter.ViewHolder target, Object source) {
    return new ViewHolderBinder<IndexerPurchaseAdapter.ViewHolder>(target, finder, source);
  }
}
