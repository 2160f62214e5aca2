/*
 * Binds the six views of one entry in TopicRecommendGreatAdapter into a TopicGreatView: an image,
 * a title, a zan icon with its text and a reply icon with its text. Every view is looked up once
 * from source, so the holder reuses its fields each time it is rebound. unbind nulls all six and
 * then clears target, after which a second unbind throws.
 */
package com.lanvilor.tao.main.fragment.topic;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class TopicGreatViewUnbinder<T extends TopicRecommendGreatAdapter.TopicGreatView> implements Unbinder {

  protected T target;

  public TopicGreatViewUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup checks that the view exists and has the given type; the quoted string names the
    // field in the resulting error.
    target.ivTopicRecGreatImg = finder.findRequiredViewAsType(source, R.id.iv_topic_rec_great_img, "field 'ivTopicRecGreatImg'", ImageView.class);
    target.tvTopicRecGreatTitle = finder.findRequiredViewAsType(source, R.id.tv_topic_rec_great_title, "field 'tvTopicRecGreatTitle'", TextView.class);
    target.ivTopicRecGreatZan = finder.findRequiredViewAsType(source, R.id.iv_topic_rec_great_zan, "field 'ivTopicRecGreatZan'", ImageView.class);
    target.tvTopicRecGreatZan = finder.findRequiredViewAsType(source, R.id.tv_topic_rec_great_zan, "field 'tvTopicRecGreatZan'", TextView.class);
    target.ivTopicRecGreatReply = finder.findRequiredViewAsType(source, R.id.iv_topic_rec_great_reply, "field 'ivTopicRecGreatReply'", ImageView.class);
    target.tvTopicRecGreatReply = finder.findRequiredViewAsType(source, R.id.tv_topic_rec_great_reply, "field 'tvTopicRecGreatReply'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTopicRecGreatImg = null;
    target.tvTopicRecGreatTitle = null;
    target.ivTopicRecGreatZan = null;
    target.tvTopicRecGreatZan = null;
    target.ivTopicRecGreatReply = null;
    target.tvTopicRecGreatReply = null;

    this.target = null;
  }
}
