/*
 * Implements ButterKnife's ViewBinder for WaitPaymentFragment by passing the finder, target and
 * source to a new WaitPaymentFragmentUnbinder, whose constructor performs every view lookup.
 */
package com.lanvilor.tao.ec.myorder.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * {@link butterknife.internal.ViewBinder} for {@link com.lanvilor.tao.ec.myorder.fragment.WaitPaymentFragment}.
 */
public final class WaitPaymentFragment_ViewBinder
  implements ViewBinder<com.lanvilor.tao.ec.myorder.fragment.WaitPaymentFragment> {
  @Override
  public Unbinder bind(Finder finder,
      com.lanvilor.tao.ec.myorder.fragment.WaitPaymentFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  /**
   * The returned unbinder is the object whose unbind later clears the fragment's bound fields.
   */
  public Unbinder createUnbinder(Finder finder,
      com.lanvilor.tao.ec.myorder.fragment.WaitPaymentFragment target, Object source) {
    return new WaitPaymentFragmentUnbinder<>(target, finder, source);
  }
}
