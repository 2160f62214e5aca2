/*
 * Binds four views from the additional-review layout onto fields of its target fragment, and
 * unbind clears them again. Each view is found by id in source during construction, so the fields
 * are set once the constructor returns.
 */
package com.lanvilor.tao.ec.ware.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class CommoditiesReviewAdditionalFragmentBinding<T extends CommoditiesReviewAdditionalFragment> implements Unbinder {
  protected T target;

  public CommoditiesReviewAdditionalFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // This lookup fails with the quoted field name if the id is missing from source or the view is
    // of another class.
    target.commoditiesAddRv = finder.findRequiredViewAsType(source, R.id.commodities_add_rv, "field 'commoditiesAddRv'", RecyclerView.class);
    target.commoditiesAddSrl = finder.findRequiredViewAsType(source, R.id.commodities_add_srl, "field 'commoditiesAddSrl'", SwipeRefreshLayout.class);
    target.tvNetStateWifi = finder.findRequiredViewAsType(source, R.id.tv_net_state_wifi, "field 'tvNetStateWifi'", TextView.class);
    target.rlNetStates = finder.findRequiredViewAsType(source, R.id.rl_net_states, "field 'rlNetStates'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The last step below nulls target, so a second unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commoditiesAddRv = null;
    target.commoditiesAddSrl = null;
    target.tvNetStateWifi = null;
    target.rlNetStates = null;

    this.target = null;
  }
}
