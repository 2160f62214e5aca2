/*
 * Provides ButterKnife's ViewBinder for WaitEvaluateFragment. bind delegates to createBinding,
 * which builds a WaitEvaluateFragmentUnbinder from the target, finder and source and returns it as
 * the Unbinder.
 */
package com.lanvilor.tao.ec.myorder.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WaitEvaluateFragment_ViewBinder implements ViewBinder<WaitEvaluateFragment> {
  @Override
  public Unbinder bind(Finder finder, WaitEvaluateFragment target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, WaitEvaluateFragment target, Object source) {
    return new WaitEvaluateFragmentUnbinder<>(target, finder, source);
  }
}
