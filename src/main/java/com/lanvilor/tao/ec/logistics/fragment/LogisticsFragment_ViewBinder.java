/*
 * Entry point ButterKnife uses for LogisticsFragment: bind delegates to createUnbinder, which
 * builds a LogisticsFragmentUnbinder whose constructor performs the view lookups immediately.
 */
package com.lanvilor.tao.ec.logistics.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LogisticsFragment_ViewBinder implements ViewBinder<LogisticsFragment> {
  @Override
  public Unbinder bind(final Finder finder, final LogisticsFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(final Finder finder, final LogisticsFragment target, Object source) {
    return new LogisticsFragmentUnbinder<>(target, finder, source);
  }
}
