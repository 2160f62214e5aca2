/*
 * Binds a WebActivity: bind delegates to createBinding, which constructs a WebActivityBinding for
 * the target and returns it as the Unbinder.
 */
package com.lanvilor.tao.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebActivity_ViewBinder implements ViewBinder<WebActivity> {
  @Override
  public Unbinder bind(Finder finder, WebActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, WebActivity target,
      Object source) {
    return new WebActivityBinding<WebActivity>(target, finder, source);
  }
}
