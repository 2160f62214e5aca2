/*
 * Binds the fourteen views of a blog row in TopicRecommendAdapter into a TopicRecommendBlog
 * holder. These are the header image, name, time and follow texts with their RelativeLayout, the
 * message and turn texts, an AutoScaleHeightImageView, xxLine, and reply, love and zan icons with
 * their texts. The constructor resolves them all from source, and unbind nulls the same fields
 * before dropping target.
 */
package com.lanvilor.tao.main.fragment.topic;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.deeplibrary.AutoScaleHeightImageView;
import com.lanvilor.tao.R;

public class TopicRecommendBlogUnbinder<T extends TopicRecommendAdapter.TopicRecommendBlog> implements Unbinder {

  protected T target;

  public TopicRecommendBlogUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // If any id is missing, construction stops with an exception at that lookup, and the fields
    // assigned before it stay set.
    target.ivTopicDetailHeader = finder.findRequiredViewAsType(source, R.id.iv_topic_detail_header, "field 'ivTopicDetailHeader'", ImageView.class);
    target.tvTopicDetailName = finder.findRequiredViewAsType(source, R.id.tv_topic_detail_name, "field 'tvTopicDetailName'", TextView.class);
    target.tvTopicDetailTime = finder.findRequiredViewAsType(source, R.id.tv_topic_detail_time, "field 'tvTopicDetailTime'", TextView.class);
    target.tvTopicDetailFollow = finder.findRequiredViewAsType(source, R.id.tv_topic_detail_follow, "field 'tvTopicDetailFollow'", TextView.class);
    target.rlConHeader = finder.findRequiredViewAsType(source, R.id.rl_con_header, "field 'rlConHeader'", RelativeLayout.class);
    target.tvTopicDetailMessage = finder.findRequiredViewAsType(source, R.id.tv_topic_detail_message, "field 'tvTopicDetailMessage'", TextView.class);
    target.tvTopicDetailTurn = finder.findRequiredViewAsType(source, R.id.tv_topic_detail_turn, "field 'tvTopicDetailTurn'", TextView.class);
    // The view under this id has to be an AutoScaleHeightImageView and not just an ImageView, or
    // the cast inside the lookup fails.
    target.ivTopicDetailImg = finder.findRequiredViewAsType(source, R.id.iv_topic_detail_img, "field 'ivTopicDetailImg'", AutoScaleHeightImageView.class);
    // findRequiredView does no cast, so xxLine accepts whatever View type the layout has under
    // this id.
    target.xxLine = finder.findRequiredView(source, R.id.xx_line, "field 'xxLine'");
    target.ivTopicRecBlogReply = finder.findRequiredViewAsType(source, R.id.iv_topic_rec_blog_reply, "field 'ivTopicRecBlogReply'", ImageView.class);
    target.tvTopicRecBlogReply = finder.findRequiredViewAsType(source, R.id.tv_topic_rec_blog_reply, "field 'tvTopicRecBlogReply'", TextView.class);
    target.ivTopicRecBlogLove = finder.findRequiredViewAsType(source, R.id.iv_topic_rec_blog_love, "field 'ivTopicRecBlogLove'", ImageView.class);
    target.tvTopicRecBlogZan = finder.findRequiredViewAsType(source, R.id.tv_topic_rec_blog_zan, "field 'tvTopicRecBlogZan'", TextView.class);
    target.ivTopicRecBlogZan = finder.findRequiredViewAsType(source, R.id.iv_topic_rec_blog_zan, "field 'ivTopicRecBlogZan'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled last, so this check turns a repeat unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTopicDetailHeader = null;
    target.tvTopicDetailName = null;
    target.tvTopicDetailTime = null;
    target.tvTopicDetailFollow = null;
    target.rlConHeader = null;
    target.tvTopicDetailMessage = null;
    target.tvTopicDetailTurn = null;
    target.ivTopicDetailImg = null;
    target.xxLine = null;
    target.ivTopicRecBlogReply = null;
    target.tvTopicRecBlogReply = null;
    target.ivTopicRecBlogLove = null;
    target.tvTopicRecBlogZan = null;
    target.ivTopicRecBlogZan = null;

    this.target = null;
  }
}
