/*
 * Binds an HtmlActivity: bind only delegates to createBinding. The returned unbinder has already
 * looked up the views and attached the listeners.
 */
package com.lanvilor.tao.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HtmlActivity_ViewBinder implements ViewBinder<HtmlActivity> {
  @Override
  public Unbinder bind(Finder finder, HtmlActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, HtmlActivity target,
      Object source) {
    return new HtmlActivityUnbinder<HtmlActivity>(target, finder, source);
  }
}
