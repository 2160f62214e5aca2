/*
 * Binds a ZYChildOtherFragment's RecyclerView and SmartRefreshLayout from the source by id and
 * nulls both on unbind; unbinding twice throws.
 */
package com.lanvilor.tao.ec;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZYChildOtherFragmentBinding<T extends ZYChildOtherFragment> implements Unbinder {
  protected T target;

  public ZYChildOtherFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The field recyclerView is filled from id rv_zy_child_other; a missing or wrongly typed view
    // fails here.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.rv_zy_child_other, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = finder.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeLayout = null;

    this.target = null;
  }
}
