/*
 * Sets up view binding for TopicFragment: bind passes its finder, target and source to
 * bindTopicFragment, which returns a new TopicFragmentUnbinder built from them.
 */
package com.lanvilor.tao.main.fragment.topic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicFragment_ViewBinder implements ViewBinder<TopicFragment> {
  @Override
  public Unbinder bind(Finder finder, TopicFragment target, Object source) {
    return bindTopicFragment(finder, target, source);
  }

  public Unbinder bindTopicFragment(Finder finder, TopicFragment target, Object source) {
      return new TopicFragmentUnbinder<>(target, finder, source);

  }
}
