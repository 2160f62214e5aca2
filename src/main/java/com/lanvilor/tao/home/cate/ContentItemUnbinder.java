/*
 * Fills a ContentItem holder's image, name label and more label from views found by id in source.
 * It clears them on unbind, which throws if run twice.
 */
package com.lanvilor.tao.home.cate;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class ContentItemUnbinder<T extends ContentItemAdapter.ContentItem> implements Unbinder {
  protected T target;

  public ContentItemUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is of another class, so
    // the layout must hold all three views.
    target.imageView = finder.findRequiredViewAsType(source, R.id.iv_item, "field 'imageView'", ImageView.class);
    target.textView = finder.findRequiredViewAsType(source, R.id.tv_item, "field 'textView'", TextView.class);
    target.tvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.textView = null;
    target.tvMore = null;

    this.target = null;
  }
}
