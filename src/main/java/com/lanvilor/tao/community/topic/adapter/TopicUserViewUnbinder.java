/*
 * Binds tvTopicDetailUser and rvTopicDetailUser of a TopicDetailAdapter.TopicUserView holder and
 * nulls them on unbind, which throws if repeated.
 */
package com.lanvilor.tao.community.topic.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class TopicUserViewUnbinder<T extends TopicDetailAdapter.TopicUserView> implements Unbinder {
    protected T target;

    public TopicUserViewUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.tvTopicDetailUser = finder.findRequiredViewAsType(source, R.id.tv_topic_detail_user, "field 'tvTopicDetailUser'", TextView.class);
        // The view with this id under source must be a RecyclerView, or the lookup fails and names
        // the quoted field.
        target.rvTopicDetailUser = finder.findRequiredViewAsType(source, R.id.rv_topic_detail_user, "field 'rvTopicDetailUser'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws rather than clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTopicDetailUser = null;
        target.rvTopicDetailUser = null;

        this.target = null;
    }
}
