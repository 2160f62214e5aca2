/*
 * Gives a RebateItemFragment its recycler view, refresh layout and state layout by id lookup in
 * the source when the binder is built. unbind releases those three fields and the target, after
 * which the binder is spent.
 */
package com.lanvilor.tao.main.fragment.home.handpick;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.ethereal.deepstatelayout.DStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RebateItemFragmentBinder<T extends RebateItemFragment> implements Unbinder {
  protected T target;

  public RebateItemFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, fails here with the
    // quoted field name in the message.
    target.rvHandpickRebate = finder.findRequiredViewAsType(source, R.id.rv_handpick_rebate, "field 'rvHandpickRebate'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout_handpick_rebate, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.stateLayout = finder.findRequiredViewAsType(source, R.id.loading_handpick_rebate_item, "field 'stateLayout'", DStateLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvHandpickRebate = null;
    target.mRefreshLayout = null;
    target.stateLayout = null;

    this.target = null;
  }
}
