/*
 * Lets ButterKnife bind a TopicZanALlAdapter.TopicUserAllView holder. bind casts the untyped
 * target and hands it to bindTyped, which returns a TopicUserAllViewBinder built from target,
 * finder and source.
 */
package com.lanvilor.tao.community.topic.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicZanALlAdapter$TopicUserAllView_ViewBinder
  implements ViewBinder
{
  @Override
  public Unbinder bind(Finder finder, Object target, Object source)
  {
    // The cast throws ClassCastException if target is any other holder type.
    return bindTyped(finder, (TopicZanALlAdapter.TopicUserAllView)target, source);
  }

  public Unbinder bindTyped(Finder finder, TopicZanALlAdapter.TopicUserAllView target, Object source)
  {
    return new TopicUserAllViewBinder<>(target, finder, source);
  }
}
