/*
 * Looks up the list's RecyclerView and SwipeRefreshLayout into a CouponsListFragment's fields and
 * nulls them on unbind. A second unbind throws IllegalStateException because target is cleared
 * after the first.
 */
package com.lanvilor.tao.ec.coupons;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class CouponsListFragmentUnbinder<T extends CouponsListFragment> implements Unbinder {
  protected T target;

  public CouponsListFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.rv_coupons_list, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = finder.findRequiredViewAsType(source, R.id.srl_coupons_list, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeLayout = null;

    // Nulling target last lets the guard above reject repeat calls.
    this.target = null;
  }
}
