/*
 * Finds three views of a RebOrderListFragment layout and stores them in the fragment's fields when
 * constructed, then clears them again on unbind. The constructor must run against the inflated
 * source before the fragment reads those fields.
 */
package com.lanvilor.tao.home.rebate;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.ethereal.deepstatelayout.DStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RebOrderListFragmentUnbinder<T extends RebOrderListFragment> implements Unbinder {
    protected T target;

    public RebOrderListFragmentUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.recyclerView = finder.findRequiredViewAsType(source, R.id.rv_reb_order_list, "field 'recyclerView'", RecyclerView.class);
        target.swipeLayout = finder.findRequiredViewAsType(source, R.id.srl_reb_order_list, "field 'swipeLayout'", SmartRefreshLayout.class);
        target.stateLayout = finder.findRequiredViewAsType(source, R.id.statelayout_reborder, "field 'stateLayout'", DStateLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is dropped at the end of unbind, so a second call finds null here and throws
        // rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.swipeLayout = null;
        target.stateLayout = null;

        this.target = null;
    }
}
