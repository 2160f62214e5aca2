/*
 * Binds an InviteNormalFragment by building InviteNormalFragmentBinding from the target, finder
 * and source, and returns it as the Unbinder.
 */
package com.lanvilor.tao.ec.courtesyrecommended.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InviteNormalFragment_ViewBinder implements ViewBinder<InviteNormalFragment> {
  @Override
  public Unbinder bind(Finder finder, InviteNormalFragment target, Object source) {
    return new InviteNormalFragmentBinding<>(target, finder, source);
  }
}
