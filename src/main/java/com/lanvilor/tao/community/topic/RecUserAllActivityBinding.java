/*
 * Butter Knife view binding for RecUserAllActivity. The constructor looks up the title, back
 * button, toolbar, RecyclerView and SwipeRefreshLayout in source, writes them into the activity's
 * fields and wires the back button to onViewClicked. unbind reverses all of this once; calling it
 * a second time throws.
 */
package com.lanvilor.tao.community.topic;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class RecUserAllActivityBinding<T extends RecUserAllActivity> implements Unbinder {
  protected T target;

  private View backView;

  /**
   * Each required lookup throws if its id is missing from source; the quoted text names the field
   * in that error.
   */
  public RecUserAllActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.recUserAllToolbarTitle = finder.findRequiredViewAsType(source, R.id.rec_user_all_toolbar_title, "field 'recUserAllToolbarTitle'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.rec_user_all_toolbar_back, "field 'recUserAllToolbarBack' and method 'onViewClicked'");
    target.recUserAllToolbarBack = finder.castView(view, R.id.rec_user_all_toolbar_back, "field 'recUserAllToolbarBack'", TextView.class);
    // The back view is kept so unbind can remove its listener. The listener captures target, so
    // leaving it attached would keep the activity reachable from the view.
    // DebouncingOnClickListener drops rapid repeat clicks.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recUserAllToolbar = finder.findRequiredViewAsType(source, R.id.rec_user_all_toolbar, "field 'recUserAllToolbar'", Toolbar.class);
    target.rvRecUserAll = finder.findRequiredViewAsType(source, R.id.rv_rec_user_all, "field 'rvRecUserAll'", RecyclerView.class);
    target.swipeLayout = finder.findRequiredViewAsType(source, R.id.rec_user_all_swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recUserAllToolbarTitle = null;
    target.recUserAllToolbarBack = null;
    target.recUserAllToolbar = null;
    target.rvRecUserAll = null;
    target.swipeLayout = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
