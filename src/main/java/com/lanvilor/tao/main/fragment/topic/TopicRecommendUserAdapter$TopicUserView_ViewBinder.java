package com.lanvilor.tao.main.fragment.topic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife finds this class by the holder's name; TopicRecommendUserViewUnbinder does the
 * lookups.
 */
public final class TopicRecommendUserAdapter$TopicUserView_ViewBinder implements ViewBinder<TopicRecommendUserAdapter.TopicUserView> {
    @Override
    public Unbinder bind(Finder finder, TopicRecommendUserAdapter.TopicUserView target, Object source) {
        return new TopicRecommendUserViewUnbinder<>(target, finder, source);
    }
}
