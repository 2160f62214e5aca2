/*
 * Binds five text views of a refund-detail list row to the row holder's fields, looking each up by
 * id in source and casting it to TextView, and nulls them again on unbind. No click listeners are
 * set, so unbind only clears the fields and target. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.lanvilor.tao.ec.refund;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class RefundViewUnbinder<T extends RefundDetailAdapter.RefundView> implements Unbinder {
  protected T target;

  public RefundViewUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvInfo = finder.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvReason = finder.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvReject = finder.findRequiredViewAsType(source, R.id.tv_reject, "field 'tvReject'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvInfo = null;
    target.tvPrice = null;
    target.tvReason = null;
    target.tvReject = null;
    target.tvTime = null;

    this.target = null;
  }
}
