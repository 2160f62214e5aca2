/*
 * Binds an InviteFirstFragment by constructing an InviteFirstFragmentUnbinder for the given target
 * and source and returning it as the Unbinder.
 */
package com.lanvilor.tao.ec.courtesyrecommended.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InviteFirstFragment_ViewBinder implements ViewBinder<InviteFirstFragment> {
  @Override public Unbinder bind(Finder finder, InviteFirstFragment target, Object source) {
    return new InviteFirstFragmentUnbinder(target, finder, source);
  }
}
