/*
 * Gives Butter Knife a ViewBinder for the user-strip holder: bind returns a new
 * TopicRecommendUserUnbinder built from the target holder, the finder and the source object.
 */
package com.lanvilor.tao.main.fragment.topic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicRecommendAdapter$TopicRecommendUser_ViewBinder implements ViewBinder<TopicRecommendAdapter.TopicRecommendUser> {
    @Override // butterknife.internal.ViewBinder
    public Unbinder bind(Finder finder, TopicRecommendAdapter.TopicRecommendUser target, Object source) {
        return new TopicRecommendUserUnbinder<>(target, finder, source);
    }
}
