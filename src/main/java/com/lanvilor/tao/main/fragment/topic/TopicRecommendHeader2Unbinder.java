/*
 * Binds the single nested RecyclerView of a TopicRecommendHeader2 row from source, and nulls it
 * again in unbind.
 */
package com.lanvilor.tao.main.fragment.topic;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class TopicRecommendHeader2Unbinder<T extends TopicRecommendAdapter.TopicRecommendHeader2> implements Unbinder {

  protected T target;

  public TopicRecommendHeader2Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.rvItemTopicRecH2Item = finder.findRequiredViewAsType(source, R.id.rv_item_topic_rec_h2_item, "field 'rvItemTopicRecH2Item'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvItemTopicRecH2Item = null;

    this.target = null;
  }
}
