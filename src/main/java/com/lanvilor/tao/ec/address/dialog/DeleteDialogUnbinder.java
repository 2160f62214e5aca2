/*
 * ButterKnife unbinder for DeleteDialog: its constructor looks up the three required views in the
 * source by id and stores them in the dialog's fields, and unbind clears those fields and releases
 * the target.
 */
package com.lanvilor.tao.ec.address.dialog;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class DeleteDialogUnbinder<T extends DeleteDialog> implements Unbinder {
  protected T target;

  public DeleteDialogUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.deleteDialogNo = finder.findRequiredViewAsType(source, R.id.delete_dialog_no, "field 'deleteDialogNo'", TextView.class);
    target.deleteDialogOk = finder.findRequiredViewAsType(source, R.id.delete_dialog_ok, "field 'deleteDialogOk'", TextView.class);
    target.deleteDialogLl = finder.findRequiredViewAsType(source, R.id.delete_dialog_ll, "field 'deleteDialogLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deleteDialogNo = null;
    target.deleteDialogOk = null;
    target.deleteDialogLl = null;

    this.target = null;
  }
}
