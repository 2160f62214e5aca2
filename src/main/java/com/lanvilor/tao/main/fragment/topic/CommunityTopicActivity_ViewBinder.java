/*
 * Sets up view binding for CommunityTopicActivity: bind passes its finder, target and source to
 * bindActivity, which returns a new CommunityTopicActivityUnbinder built from them.
 */
package com.lanvilor.tao.main.fragment.topic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommunityTopicActivity_ViewBinder implements ViewBinder<CommunityTopicActivity> {
  @Override
  public Unbinder bind(Finder finder, CommunityTopicActivity target, Object source) {
    return bindActivity(finder,  target, source);
  }

  public Unbinder bindActivity(Finder finder, CommunityTopicActivity target, Object source) {
    return new CommunityTopicActivityUnbinder<>(target, finder, source);
  }
}
