/*
 * Binds four views of the picture-review layout onto the target fragment's fields by id, and
 * unbind sets them back to null. Every view is resolved inside the constructor, so the fields can
 * be used as soon as it returns.
 */
package com.lanvilor.tao.ec.ware.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class CommoditiesReviewPictureFragmentBinding<T extends CommoditiesReviewPictureFragment> implements Unbinder {
  protected T target;

  public CommoditiesReviewPictureFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup reports the quoted field name if the id is absent or the view is of a different
    // class.
    target.commoditiesPicRv = finder.findRequiredViewAsType(source, R.id.commodities_pic_rv, "field 'commoditiesPicRv'", RecyclerView.class);
    target.commoditiesPicSrl = finder.findRequiredViewAsType(source, R.id.commodities_pic_srl, "field 'commoditiesPicSrl'", SwipeRefreshLayout.class);
    target.tvNetStateWifi = finder.findRequiredViewAsType(source, R.id.tv_net_state_wifi, "field 'tvNetStateWifi'", TextView.class);
    target.rlNetStates = finder.findRequiredViewAsType(source, R.id.rl_net_states, "field 'rlNetStates'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null and throws, so each binding is released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commoditiesPicRv = null;
    target.commoditiesPicSrl = null;
    target.tvNetStateWifi = null;
    target.rlNetStates = null;

    this.target = null;
  }
}
