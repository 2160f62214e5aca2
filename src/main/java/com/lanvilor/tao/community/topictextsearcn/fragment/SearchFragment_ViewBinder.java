/*
 * Hooks SearchFragment into ButterKnife: bind returns a new SearchFragmentBinding, built from the
 * target, finder and source, as the Unbinder.
 */
package com.lanvilor.tao.community.topictextsearcn.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchFragment_ViewBinder implements ViewBinder<SearchFragment> {
  @Override
  public Unbinder bind(Finder finder, SearchFragment target, Object source) {
    return new SearchFragmentBinding<>(target, finder, source);
  }
}
