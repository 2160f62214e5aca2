/*
 * Connects a TopicZanAllActivity to its layout. The constructor looks up five views by ID through
 * the Finder, stores them in the activity's fields and sends back-button clicks to onViewClicked.
 * unbind undoes this once, clearing the fields and the listener, and rejects a second call.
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

public class TopicZanAllBinder<T extends TopicZanAllActivity> implements Unbinder {
  protected T target;

  private View toolbarBackView;

  public TopicZanAllBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.topic_zan_all_toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The back view is fetched untyped first so that one reference can be cast for the field, kept
    // for unbind and given the click listener.
    view = finder.findRequiredView(source, R.id.topic_zan_all_toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = finder.castView(view, R.id.topic_zan_all_toolbar_back, "field 'toolbarBack'", TextView.class);
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.toolbar = finder.findRequiredViewAsType(source, R.id.topic_zan_all_toolbar, "field 'toolbar'", Toolbar.class);
    target.rvTopicZanAll = finder.findRequiredViewAsType(source, R.id.rv_topic_zan_all, "field 'rvTopicZanAll'", RecyclerView.class);
    target.swipeLayout = finder.findRequiredViewAsType(source, R.id.topic_zan_all_swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.toolbarBack = null;
    target.toolbar = null;
    target.rvTopicZanAll = null;
    target.swipeLayout = null;

    // Removing the listener cuts the view's link to the anonymous handler, which captures target.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;

    this.target = null;
  }
}
