/*
 * Adapts the generic ViewBinder entry to ProductDetailActivity: bind casts target, throwing
 * ClassCastException for any other type, and bindActivity returns a new
 * ProductDetailActivityBinding as the Unbinder.
 */
package com.lanvilor.tao.home.textsearch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductDetailActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (ProductDetailActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, ProductDetailActivity target, Object source) {
    return new ProductDetailActivityBinding<>(target, finder, source);
  }
}
