package com.lanvilor.tao.main.fragment.topic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife finds this class by the target's name; the returned TopicOtherFragmentUnbinder does the lookups.
 */
public final class TopicOtherFragment_ViewBinder implements ViewBinder<TopicOtherFragment> {
  @Override
  public Unbinder bind(Finder finder, TopicOtherFragment target, Object source) {
    return new TopicOtherFragmentUnbinder<>(target, finder, source);
  }
}
