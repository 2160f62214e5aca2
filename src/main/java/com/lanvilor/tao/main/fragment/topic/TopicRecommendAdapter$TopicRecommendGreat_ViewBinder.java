/*
 * Gives Butter Knife a ViewBinder for the chosen-grid holder: bind returns a new
 * TopicRecommendGreatUnbinder built from the target holder, the finder and the source object.
 */
package com.lanvilor.tao.main.fragment.topic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicRecommendAdapter$TopicRecommendGreat_ViewBinder implements ViewBinder<TopicRecommendAdapter.TopicRecommendGreat> {
    @Override // butterknife.internal.ViewBinder
    public Unbinder bind(Finder finder, TopicRecommendAdapter.TopicRecommendGreat target, Object source) {
        return new TopicRecommendGreatUnbinder<>(target, finder, source);
    }
}
