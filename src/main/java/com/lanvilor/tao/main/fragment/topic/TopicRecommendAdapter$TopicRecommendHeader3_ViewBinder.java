/*
 * Gives Butter Knife a ViewBinder for the topic-header holder: bind returns a new
 * TopicRecommendHeader3Unbinder built from the target holder, the finder and the source object.
 */
package com.lanvilor.tao.main.fragment.topic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicRecommendAdapter$TopicRecommendHeader3_ViewBinder implements ViewBinder<TopicRecommendAdapter.TopicRecommendHeader3> {
    @Override // butterknife.internal.ViewBinder
    public Unbinder bind(Finder finder, TopicRecommendAdapter.TopicRecommendHeader3 target, Object source) {
        return new TopicRecommendHeader3Unbinder<>(target, finder, source);
    }
}
