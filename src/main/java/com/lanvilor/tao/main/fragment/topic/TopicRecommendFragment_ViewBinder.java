package com.lanvilor.tao.main.fragment.topic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife finds this class by the target's name; the returned TopicRecommendFragmentUnbinder does the lookups.
 */
public final class TopicRecommendFragment_ViewBinder implements ViewBinder<TopicRecommendFragment> {
  @Override
  public Unbinder bind(Finder finder, TopicRecommendFragment target, Object source) {
    return new TopicRecommendFragmentUnbinder<>(target, finder, source);
  }
}
