/*
 * Supplies ButterKnife's ViewBinder for PostageFreeAdapter's WareView holder. bind forwards to
 * bindWareView, which returns a new WareViewBinder made from the holder, the finder and the source
 * view.
 */
package com.lanvilor.tao.main.fragment.home.handpick;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final  class PostageFreeAdapter$WareView_ViewBinder implements ViewBinder<PostageFreeAdapter.WareView> {
  @Override
  public Unbinder bind(Finder finder, PostageFreeAdapter.WareView target, Object source) {
    return bindWareView(finder, target, source);
  }

  public Unbinder bindWareView(Finder finder, PostageFreeAdapter.WareView target, Object source) {
    return new WareViewBinder<>(target, finder, source);
  }
}
