/*
 * Binds one TopicRecommendGreat row of TopicRecommendAdapter: three TextViews and a nested
 * RecyclerView. They are looked up from source once at construction, and unbind nulls them again.
 * A missing id or wrong type throws at that lookup.
 */
package com.lanvilor.tao.main.fragment.topic;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class TopicRecommendGreatUnbinder<T extends TopicRecommendAdapter.TopicRecommendGreat> implements Unbinder {

  protected T target;

  public TopicRecommendGreatUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTopicRecGreat = finder.findRequiredViewAsType(source, R.id.tv_topic_rec_great, "field 'tvTopicRecGreat'", TextView.class);
    target.tvTopicRecGreatChange = finder.findRequiredViewAsType(source, R.id.tv_topic_rec_great_change, "field 'tvTopicRecGreatChange'", TextView.class);
    target.rvTopicRecGreat = finder.findRequiredViewAsType(source, R.id.rv_topic_rec_great, "field 'rvTopicRecGreat'", RecyclerView.class);
    target.tvTopicRecGreatNew = finder.findRequiredViewAsType(source, R.id.tv_topic_rec_great_new, "field 'tvTopicRecGreatNew'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared as the final step, so a repeat unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTopicRecGreat = null;
    target.tvTopicRecGreatChange = null;
    target.rvTopicRecGreat = null;
    target.tvTopicRecGreatNew = null;

    this.target = null;
  }
}
