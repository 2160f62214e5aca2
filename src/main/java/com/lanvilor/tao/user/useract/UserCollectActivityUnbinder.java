/*
 * Binds the collect screen's views from a source into the activity's fields and sends clicks on
 * the tv_user_collect view to the activity's no-argument onClick. The constructor does every
 * lookup at once through Butter Knife's required-view lookup, which throws if an id is absent.
 * unbind reverses the binding: it nulls the fields, detaches the listener and drops the target,
 * and it may run only once per binding.
 */
package com.lanvilor.tao.user.useract;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.ethereal.deepstatelayout.DStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserCollectActivityUnbinder<T extends UserCollectActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener from the same view it was attached to.
   */
  private View tvUserCollectView;

  public UserCollectActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The view is fetched untyped first so that one View can be cast into the field and also
    // receive the listener.
    view = finder.findRequiredView(source, R.id.tv_user_collect, "field 'tvUserCollect' and method 'onClick'");
    target.tvUserCollect = finder.castView(view, R.id.tv_user_collect, "field 'tvUserCollect'", TextView.class);
    tvUserCollectView = view;
    // The debouncing listener ignores repeat clicks until the main thread reaches its next queued
    // task, so quick double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.userCollectToolbar = finder.findRequiredViewAsType(source, R.id.user_collect_toolbar, "field 'userCollectToolbar'", Toolbar.class);
    target.activityUserCollect = finder.findRequiredViewAsType(source, R.id.activity_user_collect, "field 'activityUserCollect'", RelativeLayout.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout_user_collect, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rvUserCollect = finder.findRequiredViewAsType(source, R.id.rv_user_collect, "field 'rvUserCollect'", RecyclerView.class);
    target.stateLayout = finder.findRequiredViewAsType(source, R.id.loading_user_collect, "field 'stateLayout'", DStateLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so each binding must be paired with exactly one
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUserCollect = null;
    target.userCollectToolbar = null;
    target.activityUserCollect = null;
    target.mRefreshLayout = null;
    target.rvUserCollect = null;
    target.stateLayout = null;

    // The anonymous listener captures target, so detaching it keeps the view from holding on to
    // the activity.
    tvUserCollectView.setOnClickListener(null);
    tvUserCollectView = null;
    this.target = null;
  }
}
