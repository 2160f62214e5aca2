/*
 * Supplies ButterKnife's ViewBinder for HandPickActivity. bind passes straight to bindActivity,
 * which returns a new HandPickActivityUnbinder built from the target, the finder and the source.
 */
package com.lanvilor.tao.main.fragment.home.handpick;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final  class HandPickActivity_ViewBinder implements ViewBinder<HandPickActivity> {
  @Override
  public Unbinder bind(Finder finder, HandPickActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, HandPickActivity target, Object source) {
    return new HandPickActivityUnbinder<>(target, finder, source);
  }
}
