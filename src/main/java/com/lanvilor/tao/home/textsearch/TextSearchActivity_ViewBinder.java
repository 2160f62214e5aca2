/*
 * Plugs TextSearchActivity into ButterKnife's ViewBinder: bind delegates to createUnbinder, which
 * builds a TextSearchActivityBinder to do the view lookups and returns it as the Unbinder.
 */
package com.lanvilor.tao.home.textsearch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TextSearchActivity_ViewBinder implements ViewBinder<TextSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, TextSearchActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, TextSearchActivity target, Object source) {
    return new TextSearchActivityBinder<>(target, finder, source);
  }
}
