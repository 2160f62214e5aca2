/*
 * Binds the views of a CateContentAdapter.Content holder. bind delegates to bindContent, which
 * returns a new CateContentUnbinder for the target, finder and source; the caller keeps that
 * Unbinder to release the bindings.
 */
package com.lanvilor.tao.home.cate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CateContentAdapter$Content_ViewBinder
  implements ViewBinder<CateContentAdapter.Content>
{
  @Override
  public Unbinder bind(Finder finder, CateContentAdapter.Content target, Object source)
  {
    return bindContent(finder, target, source);
  }

  public Unbinder bindContent(Finder finder, CateContentAdapter.Content target, Object source) {
    return new CateContentUnbinder<>(target, finder, source);
  }
}
