/*
 * Binds an InviteDialog by creating an InviteDialogUnbinder for the target and source, which does
 * the lookups and is returned as the Unbinder.
 */
package com.lanvilor.tao.ec.courtesyrecommended.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InviteDialog_ViewBinder implements ViewBinder<InviteDialog> {
  @Override public Unbinder bind(Finder finder, InviteDialog target, Object source) {
    return new InviteDialogUnbinder(target, finder, source);
  }
}
