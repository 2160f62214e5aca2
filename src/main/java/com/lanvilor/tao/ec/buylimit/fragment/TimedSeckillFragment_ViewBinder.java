/*
 * Gives ButterKnife a ViewBinder for TimedSeckillFragment: each bind() call returns a new
 * TimedSeckillFragmentUnbinder, which fills the fragment's views at once.
 */
package com.lanvilor.tao.ec.buylimit.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TimedSeckillFragment_ViewBinder implements ViewBinder<TimedSeckillFragment> {
  @Override
  public Unbinder bind(Finder finder, TimedSeckillFragment target, Object source) {
    return new TimedSeckillFragmentUnbinder<>(target, finder, source);
  }
}
