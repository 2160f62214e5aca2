/*
 * Wires a TopicSelectActivity's view fields to views found in a source through the Finder, and
 * lets unbind undo it. The constructor looks up each required view by id and stores it on the
 * target. The back text and the history delete icon also get debouncing click listeners, and both
 * forward to the target's onViewClicked, so that method must tell them apart by the view it
 * receives. The binder keeps those two views so that unbind can detach their listeners. After
 * unbind the target's bound fields are null, and a second call is rejected.
 */
package com.lanvilor.tao.community.post;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.deeplibrary.OneKeyClearEditText;
import com.lanvilor.tao.R;
import com.lanvilor.tao.view.FlowLayout;

/**
 * The type bound lets one binder serve TopicSelectActivity and any subclass of it.
 */
public class TopicSelectActivityBinder<T extends TopicSelectActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener attached to this view.
   */
  private View tvSearchBackView;

  private View ivDelHistoryView;

  public TopicSelectActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", OneKeyClearEditText.class);
    // The view is fetched untyped first because it serves two uses, the typed field and the click
    // holder; the description string names both uses for the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.tv_search_back, "field 'tvSearchBack' and method 'onViewClicked'");
    target.tvSearchBack = finder.castView(view, R.id.tv_search_back, "field 'tvSearchBack'", TextView.class);
    tvSearchBackView = view;
    // The anonymous listener captures the final target, so a click reaches the activity until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchToolbar = finder.findRequiredViewAsType(source, R.id.search_toolbar, "field 'searchToolbar'", Toolbar.class);
    target.rvTopicSelect = finder.findRequiredViewAsType(source, R.id.rv_topic_select, "field 'rvTopicSelect'", RecyclerView.class);
    // The field flTopicSelect is filled from the id rl_topic_select, so the field name and the
    // layout id differ here.
    target.flTopicSelect = finder.findRequiredViewAsType(source, R.id.rl_topic_select, "field 'flTopicSelect'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.iv_del_history, "field 'ivDelHistory' and method 'onViewClicked'");
    target.ivDelHistory = finder.castView(view, R.id.iv_del_history, "field 'ivDelHistory'", ImageView.class);
    ivDelHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlSearchHistory = finder.findRequiredViewAsType(source, R.id.rl_search_history, "field 'rlSearchHistory'", RelativeLayout.class);
    target.flHistory = finder.findRequiredViewAsType(source, R.id.fl_history, "field 'flHistory'", FlowLayout.class);
    target.flHot = finder.findRequiredViewAsType(source, R.id.fl_hot, "field 'flHot'", FlowLayout.class);
    target.llSearchTextWare = finder.findRequiredViewAsType(source, R.id.ll_search_text_ware, "field 'llSearchTextWare'", LinearLayout.class);
    target.activityTextSearch = finder.findRequiredViewAsType(source, R.id.activity_text_search, "field 'activityTextSearch'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.tvSearchBack = null;
    target.searchToolbar = null;
    target.rvTopicSelect = null;
    target.flTopicSelect = null;
    target.ivDelHistory = null;
    target.rlSearchHistory = null;
    target.flHistory = null;
    target.flHot = null;
    target.llSearchTextWare = null;
    target.activityTextSearch = null;

    // Removing the listeners drops the callbacks that hold the activity, so these views no longer
    // reach it.
    tvSearchBackView.setOnClickListener(null);
    tvSearchBackView = null;
    ivDelHistoryView.setOnClickListener(null);
    ivDelHistoryView = null;

    // Cleared last, so the null check above can tell that the bindings are already released.
    this.target = null;
  }
}
