package com.lanvilor.tao.community.weibocollection.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife calls bind for each holder. That delegates to createUnbinder, which builds
 * CareAndFansAdapterBinder for the target.
 */
public final class CareAndeFansAdapter$MyAdapter_ViewBinder implements ViewBinder<CareAndeFansAdapter.MyAdapter> {
  @Override public Unbinder bind(Finder finder, CareAndeFansAdapter.MyAdapter target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, CareAndeFansAdapter.MyAdapter target, Object source) {
    return new CareAndFansAdapterBinder<>(target, finder, source);
  }
}
