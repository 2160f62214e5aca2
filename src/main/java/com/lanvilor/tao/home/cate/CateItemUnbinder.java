/*
 * Fills a CateItemAdapter.CateItem holder's image and label from views found by id in source. On
 * unbind it nulls them and drops the holder, and it throws if called a second time.
 */
package com.lanvilor.tao.home.cate;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class CateItemUnbinder<T extends CateItemAdapter.CateItem> implements Unbinder {
  protected T target;

  public CateItemUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups throw if source lacks the id or holds a view of another class there.
    target.ivItem = finder.findRequiredViewAsType(source, R.id.iv_item, "field 'ivItem'", ImageView.class);
    target.tvItem = finder.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivItem = null;
    target.tvItem = null;

    this.target = null;
  }
}
