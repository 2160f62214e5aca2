/*
 * Binds TransactionListFragment's RecyclerView and SwipeRefreshLayout by id and nulls both fields
 * again in unbind(); there are no listeners to detach.
 */
package com.lanvilor.tao.home.wallet;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class TransactionListFragmentUnbinder<T extends TransactionListFragment> implements Unbinder {
  protected T target;

  public TransactionListFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.rv_transaction_list, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = finder.findRequiredViewAsType(source, R.id.srl_transaction_list, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind() may run only once per binding; the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeLayout = null;

    this.target = null;
  }
}
