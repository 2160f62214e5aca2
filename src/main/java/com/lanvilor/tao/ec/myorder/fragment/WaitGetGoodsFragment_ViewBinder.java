/*
 * Provides ButterKnife's ViewBinder for WaitGetGoodsFragment. bind delegates to createBinding,
 * which builds a WaitGetGoodsFragmentUnbinder from the target, finder and source and returns it as
 * the Unbinder.
 */
package com.lanvilor.tao.ec.myorder.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WaitGetGoodsFragment_ViewBinder implements ViewBinder<WaitGetGoodsFragment> {
  @Override
  public Unbinder bind(Finder finder, WaitGetGoodsFragment target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, WaitGetGoodsFragment target, Object source) {
    return new WaitGetGoodsFragmentUnbinder<>(target, finder, source);
  }
}
