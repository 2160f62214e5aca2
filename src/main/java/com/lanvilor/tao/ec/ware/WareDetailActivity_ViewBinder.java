/*
 * Butter Knife entry point for WareDetailActivity: bind delegates to bindWareDetail, which creates
 * a WareDetailActivityBinding for the given target and source.
 */
package com.lanvilor.tao.ec.ware;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WareDetailActivity_ViewBinder implements ViewBinder<WareDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, WareDetailActivity target, Object source) {
    return bindWareDetail(finder, target, source);
  }

  public Unbinder bindWareDetail(Finder finder, WareDetailActivity target, Object source) {
    return new WareDetailActivityBinding<>(target, finder, source);
  }
}
