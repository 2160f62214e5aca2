/*
 * Looks up tvTopicDetailComment and rlNoComment for a TopicDetailAdapter.TopicCommentView holder.
 * unbind nulls both fields and then the holder reference, and throws if it is called a second
 * time.
 */
package com.lanvilor.tao.community.topic.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class TopicCommentViewUnbinder<T extends TopicDetailAdapter.TopicCommentView> implements Unbinder {
    protected T target;

    public TopicCommentViewUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.tvTopicDetailComment = finder.findRequiredViewAsType(source, R.id.tv_topic_detail_comment, "field 'tvTopicDetailComment'", TextView.class);
        // rlNoComment is requested as a LinearLayout, so the view with this id must be that class
        // or the lookup fails.
        target.rlNoComment = finder.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Reached only when unbind has already run once, because that run left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTopicDetailComment = null;
        target.rlNoComment = null;

        this.target = null;
    }
}
