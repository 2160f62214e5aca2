/*
 * Binds PostUserActivity's toolbar, collection list and refresh layout by id from the layout
 * source, and clears those three fields again in unbind. A lookup fails in the constructor if an
 * id is missing or has the wrong view type. unbind may run only once: it sets target to null, so a
 * second call throws IllegalStateException.
 */
package com.lanvilor.tao.community.post;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class PostUserActivityUnbinder<T extends PostUserActivity> implements Unbinder {
  protected T target;

  public PostUserActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.userCollectToolbar = finder.findRequiredViewAsType(source, R.id.user_collect_toolbar, "field 'userCollectToolbar'", Toolbar.class);
    target.rvUserCollect = finder.findRequiredViewAsType(source, R.id.rv_user_collect, "field 'rvUserCollect'", RecyclerView.class);
    target.swipeLayout = finder.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userCollectToolbar = null;
    target.rvUserCollect = null;
    target.swipeLayout = null;

    this.target = null;
  }
}
