/*
 * Binds a WareDetailActivity: bind delegates to createBinding, which returns a new
 * WareDetailBinding for the target as the Unbinder the caller keeps.
 */
package com.lanvilor.tao.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WareDetailActivity_ViewBinder implements ViewBinder<WareDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, WareDetailActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder,
      WareDetailActivity target, Object source) {
    return new WareDetailBinding<WareDetailActivity>(target, finder, source);
  }
}
