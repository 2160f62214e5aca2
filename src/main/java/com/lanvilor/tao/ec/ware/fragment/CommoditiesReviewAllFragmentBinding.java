/*
 * Binds the list, refresh layout and two network-state views of the all-reviews layout onto the
 * target fragment, and clears them in unbind. All four lookups run in the constructor, so the
 * fields are ready once it returns.
 */
package com.lanvilor.tao.ec.ware.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class CommoditiesReviewAllFragmentBinding<T extends CommoditiesReviewAllFragment> implements Unbinder {
  protected T target;

  public CommoditiesReviewAllFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // If the id is absent or the view is not the given class, the lookup fails and reports the
    // quoted field name.
    target.commoditiesAllRv = finder.findRequiredViewAsType(source, R.id.commodities_all_rv, "field 'commoditiesAllRv'", RecyclerView.class);
    target.commoditiesAllSrl = finder.findRequiredViewAsType(source, R.id.commodities_all_srl, "field 'commoditiesAllSrl'", SwipeRefreshLayout.class);
    target.tvNetStateWifi = finder.findRequiredViewAsType(source, R.id.tv_net_state_wifi, "field 'tvNetStateWifi'", TextView.class);
    target.rlNetStates = finder.findRequiredViewAsType(source, R.id.rl_net_states, "field 'rlNetStates'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of unbind, calling it twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commoditiesAllRv = null;
    target.commoditiesAllSrl = null;
    target.tvNetStateWifi = null;
    target.rlNetStates = null;

    this.target = null;
  }
}
