package com.lanvilor.tao.main.fragment.topic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife finds this class by the holder's name; TopicGreatViewUnbinder does the lookups.
 */
public final class TopicRecommendGreatAdapter$TopicGreatView_ViewBinder implements ViewBinder<TopicRecommendGreatAdapter.TopicGreatView> {
    @Override
    public Unbinder bind(Finder finder, TopicRecommendGreatAdapter.TopicGreatView target, Object source) {
        return new TopicGreatViewUnbinder<>(target, finder, source);
    }
}
