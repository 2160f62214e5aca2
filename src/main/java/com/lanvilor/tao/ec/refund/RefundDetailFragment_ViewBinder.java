/*
 * Gives ButterKnife a RefundDetailFragmentUnbinder built from the finder, the target fragment and
 * the source, and returns it as the Unbinder.
 */
package com.lanvilor.tao.ec.refund;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RefundDetailFragment_ViewBinder implements ViewBinder<RefundDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, RefundDetailFragment target, Object source) {
    return new RefundDetailFragmentUnbinder<>(target, finder, source);
  }
}
