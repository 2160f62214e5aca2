/*
 * Binds an icon and a text view from the given source into a header navigation holder's fields,
 * and clears them again on unbind. The holder's fields stay set from construction until unbind
 * runs.
 */
package com.lanvilor.tao.main.fragment.home.index;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class HolderViewBinder<T extends IndexerHeadNavAdapter.HolderView> implements Unbinder {
  protected T target;

  public HolderViewBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivIndexerHeader1 = finder.findRequiredViewAsType(source, R.id.iv_indexer_header1, "field 'ivIndexerHeader1'", ImageView.class);
    target.tvIndexerHeader1 = finder.findRequiredViewAsType(source, R.id.tv_indexer_header1, "field 'tvIndexerHeader1'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binder can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIndexerHeader1 = null;
    target.tvIndexerHeader1 = null;

    this.target = null;
  }
}
