/*
 * Adapts ZyHomeWareAdapter.WareHolder to ButterKnife's ViewBinder interface by handing each bind
 * call to a ZyHomeWareHolderBinder.
 */
package com.lanvilor.tao.ec;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZyHomeWareAdapter$WareHolder_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The target must be a WareHolder; any other object fails this cast.
    return createUnbinder(finder, (ZyHomeWareAdapter.WareHolder) target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, ZyHomeWareAdapter.WareHolder target, Object source) {
    return new ZyHomeWareHolderBinder<ZyHomeWareAdapter.WareHolder>(target, finder, source);
  }
}
