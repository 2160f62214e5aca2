/*
 * Lets ButterKnife bind a TopicFragment by returning a new TopicFragmentBinding built from the
 * finder, target and source.
 */
package com.lanvilor.tao.community.topictextsearcn.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicFragment_ViewBinder implements ViewBinder<TopicFragment> {
  @Override
  public Unbinder bind(Finder finder, TopicFragment target, Object source) {
    return new TopicFragmentBinding<>(target, finder, source);
  }
}
