/*
 * Supplies ButterKnife's ViewBinder for TopicImgView holders: bind passes the target, finder and
 * source to a new TopicImgViewUnbinder and returns it.
 */
package com.lanvilor.tao.community.topic.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicDetailAdapter$TopicImgView_ViewBinder
    implements ViewBinder<TopicDetailAdapter.TopicImgView> {
  @Override
  public Unbinder bind(Finder finder, TopicDetailAdapter.TopicImgView target, Object source) {
    return new TopicImgViewUnbinder<>(target, finder, source);
  }
}
