/*
 * Entry point for binding a CateItemActivity's views. bind delegates to bindActivity, which
 * returns a new CateItemActivityUnbinder for the target, finder and source.
 */
package com.lanvilor.tao.home.cate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CateItemActivity_ViewBinder
  implements ViewBinder<CateItemActivity>
{
  @Override
  public Unbinder bind(Finder finder, CateItemActivity target, Object source)
  {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, CateItemActivity target, Object source) {
    return new CateItemActivityUnbinder<>(target, finder, source);
  }
}
