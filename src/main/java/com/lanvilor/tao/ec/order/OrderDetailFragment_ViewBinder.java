/*
 * Binds an OrderDetailFragment by building an OrderDetailFragmentBinder for it; the returned
 * Unbinder undoes that binding.
 */
package com.lanvilor.tao.ec.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderDetailFragment_ViewBinder implements ViewBinder<OrderDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, OrderDetailFragment target, Object source) {
    return new OrderDetailFragmentBinder<>(target, finder, source);
  }
}
