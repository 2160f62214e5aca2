/*
 * Binds a WebViewActivity: bind delegates to createBinding, which constructs a
 * WebViewActivityBinding for the target and returns it as the Unbinder the caller keeps.
 */
package com.lanvilor.tao.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebViewActivity_ViewBinder implements ViewBinder<WebViewActivity> {
  @Override
  public Unbinder bind(Finder finder, WebViewActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder,
      WebViewActivity target, Object source) {
    return new WebViewActivityBinding<WebViewActivity>(target, finder, source);
  }
}
