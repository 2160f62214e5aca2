/*
 * Binds an OrderConfirmFragment by creating an OrderConfirmFragmentUnbinder, which looks up the
 * views and attaches listeners at once; the returned Unbinder releases them.
 */
package com.lanvilor.tao.ec.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderConfirmFragment_ViewBinder implements ViewBinder<OrderConfirmFragment> {
  @Override
  public Unbinder bind(Finder finder, OrderConfirmFragment target, Object source) {
    return new OrderConfirmFragmentUnbinder<>(target, finder, source);
  }
}
