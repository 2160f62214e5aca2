/*
 * ButterKnife binder factory for IndexerFragment. bind delegates to createBinder, which wraps the
 * target, finder and source in an IndexerFragmentBinder and returns it as the Unbinder.
 */
package com.lanvilor.tao.main.fragment.home.index;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IndexerFragment_ViewBinder implements ViewBinder<IndexerFragment> {
  @Override
  public Unbinder bind(Finder finder, IndexerFragment target, Object source) {
    return createBinder(finder, target, source);
  }

  public Unbinder createBinder(Finder finder, final IndexerFragment target, Object source) {
    return new IndexerFragmentBinder<IndexerFragment>(target, finder, source);
  }
}
