/*
 * Gives Butter Knife a ViewBinder for the post-card holder: bind returns a new
 * TopicRecommendBlogUnbinder built from the target holder, the finder and the source object.
 */
package com.lanvilor.tao.main.fragment.topic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicRecommendAdapter$TopicRecommendBlog_ViewBinder implements ViewBinder<TopicRecommendAdapter.TopicRecommendBlog> {
    @Override // butterknife.internal.ViewBinder
    public Unbinder bind(Finder finder, TopicRecommendAdapter.TopicRecommendBlog target, Object source) {
        return new TopicRecommendBlogUnbinder<>(target, finder, source);
    }
}
