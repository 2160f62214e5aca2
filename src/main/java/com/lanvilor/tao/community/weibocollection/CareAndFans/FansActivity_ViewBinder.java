/*
 * ButterKnife binder that returns a FansActivityBinding, which attaches FansActivity's bound views
 * using the given Finder and source.
 */
package com.lanvilor.tao.community.weibocollection.CareAndFans;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FansActivity_ViewBinder implements ViewBinder<FansActivity> {
  @Override
  public Unbinder bind(Finder finder, FansActivity target, Object source) {
    return new FansActivityBinding<>(target, finder, source);
  }
}
