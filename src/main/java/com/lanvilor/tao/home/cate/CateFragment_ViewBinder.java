/*
 * Entry point for binding a CateFragment's views. bind delegates to bindFragment, which returns a
 * new CateFragmentUnbinder; the fragment stores it and calls unbind in onDestroyView.
 */
package com.lanvilor.tao.home.cate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CateFragment_ViewBinder
  implements ViewBinder<CateFragment>
{
  @Override
  public Unbinder bind(Finder finder, CateFragment target, Object source)
  {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, CateFragment target, Object source) {
    return new CateFragmentUnbinder<>(target, finder, source);
  }
}
