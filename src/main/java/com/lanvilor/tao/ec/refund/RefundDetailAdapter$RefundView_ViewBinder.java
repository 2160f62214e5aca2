/*
 * ButterKnife binder for RefundDetailAdapter.RefundView; bind returns a RefundViewUnbinder built
 * from the target, finder and source.
 */
package com.lanvilor.tao.ec.refund;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RefundDetailAdapter$RefundView_ViewBinder implements ViewBinder<RefundDetailAdapter.RefundView> {
  @Override
  public Unbinder bind(Finder finder, RefundDetailAdapter.RefundView target, Object source) {
    return new RefundViewUnbinder<>(target, finder, source);
  }
}
