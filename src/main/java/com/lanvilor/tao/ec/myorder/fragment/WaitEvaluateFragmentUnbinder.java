/*
 * Connects the list, refresh layout, network banner and state-layout fields of a
 * WaitEvaluateFragment to views by resource id, and later clears them. The constructor stores the
 * target and fills each field through the Finder, which requires each view to exist with the
 * stated type. unbind nulls the same five fields and drops the target, so each binding can be
 * released only once.
 */
package com.lanvilor.tao.ec.myorder.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.ethereal.deepstatelayout.DStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WaitEvaluateFragmentUnbinder<T extends WaitEvaluateFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    protected T target;

    public WaitEvaluateFragmentUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        // The list and refresh ids are specific to this screen, but the fields keep the all-orders
        // names; the banner and state-layout ids are shared.
        target.myorderAllRv = finder.findRequiredViewAsType(source, R.id.myorder_eva_rv, "field \'myorderAllRv\'", RecyclerView.class);
        target.myorderAllSw = finder.findRequiredViewAsType(source, R.id.myorder_eva_sw, "field \'myorderAllSw\'", SmartRefreshLayout.class);
        target.tvNetStateWifi = finder.findRequiredViewAsType(source, R.id.tv_net_state_wifi, "field \'tvNetStateWifi\'", TextView.class);
        target.rlNetStates = finder.findRequiredViewAsType(source, R.id.rl_net_states, "field \'rlNetStates\'", RelativeLayout.class);
        target.stateLayout = finder.findRequiredViewAsType(source, R.id.statelayout_myorder, "field \'stateLayout\'", DStateLayout.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.myorderAllRv = null;
        target.myorderAllSw = null;
        target.tvNetStateWifi = null;
        target.rlNetStates = null;
        target.stateLayout = null;

        this.target = null;
    }
}
