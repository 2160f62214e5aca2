/*
 * ButterKnife binder that returns a CareActivityBinding, which attaches CareActivity's bound views
 * using the given Finder and source.
 */
package com.lanvilor.tao.community.weibocollection.CareAndFans;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CareActivity_ViewBinder implements ViewBinder<CareActivity> {
  @Override
  public Unbinder bind(Finder finder, CareActivity target, Object source) {
    return new CareActivityBinding<>(target, finder, source);
  }
}
