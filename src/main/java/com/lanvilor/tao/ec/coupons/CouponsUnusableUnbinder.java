/*
 * Fills the four text views of the adapter's CouponsUnusable row holder from source and nulls them
 * on unbind. These are the same four ids the usable holder binds, without its selection icon and
 * content container. unbind works once only: target is cleared at the end, so a second call throws
 * IllegalStateException.
 */
package com.lanvilor.tao.ec.coupons;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class CouponsUnusableUnbinder<T extends CouponsListAdapter.CouponsUnusable> implements Unbinder {
  protected T target;

  public CouponsUnusableUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvCouponsSubtractPrice = finder.findRequiredViewAsType(source, R.id.tv_coupons_subtract_price, "field 'tvCouponsSubtractPrice'", TextView.class);
    target.tvCouponsDesc = finder.findRequiredViewAsType(source, R.id.tv_coupons_desc, "field 'tvCouponsDesc'", TextView.class);
    target.tvCouponsTitle = finder.findRequiredViewAsType(source, R.id.tv_coupons_title, "field 'tvCouponsTitle'", TextView.class);
    target.tvCouponsDeadline = finder.findRequiredViewAsType(source, R.id.tv_coupons_deadline, "field 'tvCouponsDeadline'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCouponsSubtractPrice = null;
    target.tvCouponsDesc = null;
    target.tvCouponsTitle = null;
    target.tvCouponsDeadline = null;

    // target is nulled last so the guard above rejects repeat calls.
    this.target = null;
  }
}
