/*
 * Gives ButterKnife a RefundFragmentUnbinder built from the finder, the target fragment and the
 * source, and returns it as the Unbinder.
 */
package com.lanvilor.tao.ec.refund;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RefundFragment_ViewBinder implements ViewBinder<RefundFragment> {
  @Override
  public Unbinder bind(Finder finder, RefundFragment target, Object source) {
    return new RefundFragmentUnbinder<>(target, finder, source);
  }
}
