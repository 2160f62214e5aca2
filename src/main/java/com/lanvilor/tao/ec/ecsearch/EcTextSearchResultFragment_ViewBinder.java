/*
 * Implements ButterKnife's ViewBinder for EcTextSearchResultFragment: bind passes the finder,
 * fragment and source to bindFragment, which returns a new EcTextSearchResultFragmentViewBinder as
 * the Unbinder.
 */
package com.lanvilor.tao.ec.ecsearch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EcTextSearchResultFragment_ViewBinder implements ViewBinder<EcTextSearchResultFragment> {
  @Override
  public Unbinder bind(Finder finder, EcTextSearchResultFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(final Finder finder, EcTextSearchResultFragment fragment,
      Object source) {
    return new EcTextSearchResultFragmentViewBinder<>(fragment, finder, source);
  }
}
