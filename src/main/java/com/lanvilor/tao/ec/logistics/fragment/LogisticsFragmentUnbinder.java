/*
 * Binds LogisticsFragment's view fields and clears them again. The constructor looks up each id in
 * source through the Finder and assigns all eight fields at once. findRequiredViewAsType fails
 * when a view is missing or has the wrong type, naming the quoted field in its message. unbind
 * nulls the same fields, so the fragment must not touch them afterwards.
 */
package com.lanvilor.tao.ec.logistics.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.ethereal.deepstatelayout.DStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets the same unbinder serve subclasses of LogisticsFragment.
 */
public class LogisticsFragmentUnbinder<T extends LogisticsFragment> implements Unbinder {
  protected T target;

  public LogisticsFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.backLogistics = finder.findRequiredViewAsType(source, R.id.back_logistics, "field 'backLogistics'", ImageView.class);
    target.toolbarTlogistics = finder.findRequiredViewAsType(source, R.id.toolbar_tlogistics, "field 'toolbarTlogistics'", TextView.class);
    target.toolbarLogistics = finder.findRequiredViewAsType(source, R.id.toolbar_logistics, "field 'toolbarLogistics'", RelativeLayout.class);
    target.logisticsRv = finder.findRequiredViewAsType(source, R.id.logistics_rv, "field 'logisticsRv'", RecyclerView.class);
    target.swip = finder.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SmartRefreshLayout.class);
    target.tvNetStateWifi = finder.findRequiredViewAsType(source, R.id.tv_net_state_wifi, "field 'tvNetStateWifi'", TextView.class);
    target.rlNetStates = finder.findRequiredViewAsType(source, R.id.rl_net_states, "field 'rlNetStates'", RelativeLayout.class);
    target.stateLayout = finder.findRequiredViewAsType(source, R.id.statelayout_logistic, "field 'stateLayout'", DStateLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLogistics = null;
    target.toolbarTlogistics = null;
    target.toolbarLogistics = null;
    target.logisticsRv = null;
    target.swip = null;
    target.tvNetStateWifi = null;
    target.rlNetStates = null;
    target.stateLayout = null;

    // Dropping the reference means this unbinder no longer keeps the fragment reachable.
    this.target = null;
  }
}
