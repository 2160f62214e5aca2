/*
 * Returns a new ContentItemUnbinder that fills a ContentItem holder's image, name and more label
 * from source, to be released later with unbind.
 */
package com.lanvilor.tao.home.cate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContentItemAdapter$ContentItem_ViewBinder implements ViewBinder<ContentItemAdapter.ContentItem> {
  @Override
  public Unbinder bind(Finder finder, ContentItemAdapter.ContentItem target, Object source) {
    return new ContentItemUnbinder<>(target, finder, source);
  }
}
