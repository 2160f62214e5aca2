/*
 * Binds the image and text of a TopicRecommendHeader3 row from source at construction, and nulls
 * both in unbind. A missing id or wrong type throws during construction.
 */
package com.lanvilor.tao.main.fragment.topic;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class TopicRecommendHeader3Unbinder<T extends TopicRecommendAdapter.TopicRecommendHeader3> implements Unbinder {

  protected T target;

  public TopicRecommendHeader3Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivTopicRecHeader3 = finder.findRequiredViewAsType(source, R.id.iv_topic_rec_header_3, "field 'ivTopicRecHeader3'", ImageView.class);
    target.tvTopicRecHeader3 = finder.findRequiredViewAsType(source, R.id.tv_topic_rec_header_3, "field 'tvTopicRecHeader3'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled last, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTopicRecHeader3 = null;
    target.tvTopicRecHeader3 = null;

    this.target = null;
  }
}
