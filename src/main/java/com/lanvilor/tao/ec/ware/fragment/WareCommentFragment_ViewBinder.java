/*
 * Hooks into ButterKnife's binding lookup for this fragment, handing each bind request to
 * WareCommentFragmentBinding along with the finder and source.
 */
package com.lanvilor.tao.ec.ware.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WareCommentFragment_ViewBinder implements ViewBinder<WareCommentFragment> {
  @Override
  public Unbinder bind(Finder finder, WareCommentFragment target, Object source) {
    return new WareCommentFragmentBinding<>(target, finder, source);
  }
}
