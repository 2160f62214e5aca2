/*
 * Binds TopicZeroFragment's views when constructed. The search and message images are each
 * assigned to a field and given a debounced click listener that forwards to target.onClick. The
 * toolbar, the container FrameLayout and the content RelativeLayout are bound by id with no
 * listener. The two clickable views are also kept here so that unbind can detach their listeners
 * after nulling the fragment's fields and dropping the target; a second unbind throws
 * IllegalStateException.
 */
package com.lanvilor.tao.main.fragment.topic;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class TopicZeroFragmentUnbinder<T extends TopicZeroFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove this view's listener even after the fragment's own field has
   * been cleared.
   */
  private View searchView;

  private View messageView;

  public TopicZeroFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The view is found first and cast afterwards because the same instance serves both as the
    // fragment field and as the click source; the message text names both uses for the error
    // raised when the id is missing.
    view = finder.findRequiredView(source, R.id.iv_topic_zero_search, "field 'ivTopicZeroSearch' and method 'onClick'");
    target.ivTopicZeroSearch = finder.castView(view, R.id.iv_topic_zero_search, "field 'ivTopicZeroSearch'", ImageView.class);
    searchView = view;
    // The debouncing listener drops rapid repeat clicks, so a fast double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both listeners call the same target.onClick, passing the clicked view, so that method
        // receives either the search view or the message view.
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_topic_zero_message, "field 'ivTopicZeroMessage' and method 'onClick'");
    target.ivTopicZeroMessage = finder.castView(view, R.id.iv_topic_zero_message, "field 'ivTopicZeroMessage'", ImageView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.toolbar = finder.findRequiredViewAsType(source, R.id.topic_zero_toolbar, "field 'toolbar'", Toolbar.class);
    target.topicZeroContain = finder.findRequiredViewAsType(source, R.id.topic_zero_contain, "field 'topicZeroContain'", FrameLayout.class);
    target.topicZeroContent = finder.findRequiredViewAsType(source, R.id.topic_zero_content, "field 'topicZeroContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTopicZeroSearch = null;
    target.ivTopicZeroMessage = null;
    target.toolbar = null;
    target.topicZeroContain = null;
    target.topicZeroContent = null;

    // Each anonymous listener captures the fragment, so removing it stops the views from keeping
    // the fragment reachable after unbind.
    searchView.setOnClickListener(null);
    searchView = null;
    messageView.setOnClickListener(null);
    messageView = null;

    this.target = null;
  }
}
