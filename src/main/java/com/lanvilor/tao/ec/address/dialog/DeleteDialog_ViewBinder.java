/*
 * ButterKnife calls this binder for a DeleteDialog; constructing the unbinder is what fills the
 * dialog's view fields.
 */
package com.lanvilor.tao.ec.address.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DeleteDialog_ViewBinder implements ViewBinder<DeleteDialog> {
  @Override
  public Unbinder bind(Finder finder, DeleteDialog target, Object source) {
    return new DeleteDialogUnbinder<>(target, finder, source);
  }
}
