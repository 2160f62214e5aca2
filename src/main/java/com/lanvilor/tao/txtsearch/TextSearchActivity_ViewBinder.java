package com.lanvilor.tao.txtsearch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Delegates to TextSearchActivityBinding. Calling the returned Unbinder releases the bound
 * view references.
 */
public final class TextSearchActivity_ViewBinder implements ViewBinder<TextSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, TextSearchActivity target, Object source) {
    return new TextSearchActivityBinding<>(target, finder, source);
  }
}
