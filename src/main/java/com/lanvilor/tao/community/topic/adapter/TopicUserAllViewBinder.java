/*
 * Binds three view fields of a TopicZanALlAdapter.TopicUserAllView holder and later clears them.
 * The constructor looks up each view by resource id through the ButterKnife Finder and assigns it.
 * unbind nulls those fields and drops the held target, so it can run only once per binding.
 */
package com.lanvilor.tao.community.topic.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class TopicUserAllViewBinder<T extends TopicZanALlAdapter.TopicUserAllView> implements Unbinder {
    protected T target;

    public TopicUserAllViewBinder(T target, Finder finder, Object source) {
        this.target = target;

        // The quoted text names the field in the error ButterKnife raises when a required view is
        // missing or has the wrong type.
        target.ivTopicUserAHeader = finder.findRequiredViewAsType(source, R.id.iv_topic_user_a_header, "field 'ivTopicUserAHeader'", ImageView.class);
        target.tvTopicUserAName = finder.findRequiredViewAsType(source, R.id.tv_topic_user_a_name, "field 'tvTopicUserAName'", TextView.class);
        target.tvTopicUserATime = finder.findRequiredViewAsType(source, R.id.tv_topic_user_a_time, "field 'tvTopicUserATime'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivTopicUserAHeader = null;
        target.tvTopicUserAName = null;
        target.tvTopicUserATime = null;

        this.target = null;
    }
}
