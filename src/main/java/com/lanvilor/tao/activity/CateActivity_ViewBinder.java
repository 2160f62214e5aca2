package com.lanvilor.tao.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife entry point for CateActivity. The returned Unbinder must be kept so unbind can be
 * called.
 */
public final class CateActivity_ViewBinder implements ViewBinder<CateActivity> {
  @Override
  public Unbinder bind(Finder finder, CateActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, CateActivity target,
      Object source) {
    return new CateActivityUnbinder<CateActivity>(target, finder, source);
  }
}
