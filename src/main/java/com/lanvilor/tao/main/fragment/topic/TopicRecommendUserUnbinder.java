/*
 * Binds a TopicRecommendUser row's TextView and nested RecyclerView from source at construction,
 * and nulls both in unbind. A missing id or wrong view type throws during construction.
 */
package com.lanvilor.tao.main.fragment.topic;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class TopicRecommendUserUnbinder<T extends TopicRecommendAdapter.TopicRecommendUser> implements Unbinder {

  protected T target;

  public TopicRecommendUserUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTopicRecUserMore = finder.findRequiredViewAsType(source, R.id.tv_topic_rec_user_more, "field 'tvTopicRecUserMore'", TextView.class);
    target.rvTopicRecUser = finder.findRequiredViewAsType(source, R.id.rv_topic_rec_user, "field 'rvTopicRecUser'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTopicRecUserMore = null;
    target.rvTopicRecUser = null;

    this.target = null;
  }
}
