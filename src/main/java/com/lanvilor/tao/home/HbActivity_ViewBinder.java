/*
 * Entry point for binding an HbActivity's views. bind forwards to bindActivity, which returns a
 * new HbActivityUnbinder; the caller keeps it to release the views later.
 */
package com.lanvilor.tao.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HbActivity_ViewBinder
  implements ViewBinder<HbActivity>
{
  @Override
  public Unbinder bind(Finder finder, HbActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, HbActivity target, Object source) {
    return new HbActivityUnbinder<>(target, finder, source);
  }
}
