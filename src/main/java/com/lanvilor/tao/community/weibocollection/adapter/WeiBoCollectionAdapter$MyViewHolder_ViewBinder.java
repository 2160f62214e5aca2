/*
 * Lets ButterKnife bind a WeiBoCollectionAdapter.MyViewHolder by handing the holder, finder and
 * source to WeiBoCollectionViewHolderBinder, returned as the Unbinder.
 */
package com.lanvilor.tao.community.weibocollection.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class  WeiBoCollectionAdapter$MyViewHolder_ViewBinder
  implements ViewBinder<WeiBoCollectionAdapter.MyViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, WeiBoCollectionAdapter.MyViewHolder target, Object source)
  {
    return new  WeiBoCollectionViewHolderBinder<>(target, finder, source);
  }
}
