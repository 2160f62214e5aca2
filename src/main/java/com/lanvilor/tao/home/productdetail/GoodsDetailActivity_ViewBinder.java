/*
 * Delegates through bindActivity to a new GoodsDetailUnbinder, whose constructor looks up every
 * view of the activity, and returns it so the caller can clear those bindings later.
 */
package com.lanvilor.tao.home.productdetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsDetailActivity_ViewBinder
    implements ViewBinder<GoodsDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, GoodsDetailActivity target, Object source) {
    return bindActivity(finder,target, source);
  }

  public Unbinder bindActivity(Finder finder,GoodsDetailActivity target, Object source) {
    return new GoodsDetailUnbinder(target,finder,source);
  }
}
