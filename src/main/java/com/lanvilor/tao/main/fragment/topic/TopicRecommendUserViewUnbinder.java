/*
 * Binds four views of a TopicUserView holder by id when constructed: the close, header and follow
 * images and the name text. unbind sets those fields back to null and drops the target, so a
 * second unbind throws IllegalStateException.
 */
package com.lanvilor.tao.main.fragment.topic;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class TopicRecommendUserViewUnbinder<T extends TopicRecommendUserAdapter.TopicUserView> implements Unbinder {
  protected T target;

  public TopicRecommendUserViewUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another class; the
    // quoted field name is used in that error message.
    target.ivTopicRecUserClose = finder.findRequiredViewAsType(source, R.id.iv_topic_rec_user_close, "field 'ivTopicRecUserClose'", ImageView.class);
    target.ivTopicRecUserHeader = finder.findRequiredViewAsType(source, R.id.iv_topic_rec_user_header, "field 'ivTopicRecUserHeader'", ImageView.class);
    target.tvTopicRecUserName = finder.findRequiredViewAsType(source, R.id.tv_topic_rec_user_name, "field 'tvTopicRecUserName'", TextView.class);
    target.ivTopicRecUserFollow = finder.findRequiredViewAsType(source, R.id.iv_topic_rec_user_follow, "field 'ivTopicRecUserFollow'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so this guard rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTopicRecUserClose = null;
    target.ivTopicRecUserHeader = null;
    target.tvTopicRecUserName = null;
    target.ivTopicRecUserFollow = null;

    this.target = null;
  }
}
