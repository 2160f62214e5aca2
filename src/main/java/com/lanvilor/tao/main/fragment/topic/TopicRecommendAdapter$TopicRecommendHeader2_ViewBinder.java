/*
 * Gives Butter Knife a ViewBinder for the topic-strip holder: bind returns a new
 * TopicRecommendHeader2Unbinder built from the target holder, the finder and the source object.
 */
package com.lanvilor.tao.main.fragment.topic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicRecommendAdapter$TopicRecommendHeader2_ViewBinder implements ViewBinder<TopicRecommendAdapter.TopicRecommendHeader2> {
    @Override // butterknife.internal.ViewBinder
    public Unbinder bind(Finder finder, TopicRecommendAdapter.TopicRecommendHeader2 target, Object source) {
        return new TopicRecommendHeader2Unbinder<>(target, finder, source);
    }
}
