/*
 * Sets up view binding for CommunityTopicFragment: bind passes its finder, target and source to
 * bindFragment, which returns a new CommunityTopicFragmentUnbinder built from them.
 */
package com.lanvilor.tao.main.fragment.topic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommunityTopicFragment_ViewBinder implements ViewBinder<CommunityTopicFragment> {
  @Override
  public Unbinder bind(Finder finder, CommunityTopicFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, CommunityTopicFragment target, Object source) {
      return new CommunityTopicFragmentUnbinder<>(target, finder, source);

  }
}
