/*
 * Implements ButterKnife's ViewBinder for EcTextSearchFragment: bind passes the finder, fragment
 * and source straight to bindFragment, which returns a new EcTextSearchFragmentViewBinder as the
 * Unbinder.
 */
package com.lanvilor.tao.ec.ecsearch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EcTextSearchFragment_ViewBinder implements ViewBinder<EcTextSearchFragment> {
  @Override
  public Unbinder bind(Finder finder, EcTextSearchFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(final Finder finder, EcTextSearchFragment fragment,
      Object source) {
    return new EcTextSearchFragmentViewBinder<>(fragment, finder, source);
  }
}
