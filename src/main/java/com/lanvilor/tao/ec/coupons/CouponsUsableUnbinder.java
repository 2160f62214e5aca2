/*
 * Fills the CouponsUsable row holder's selection icon, four text views and content container from
 * source, and nulls all six on unbind. The four text ids are the same ones bound for
 * CouponsUnusable rows; this holder adds the selection icon and the content container. unbind
 * works once only: target is cleared at the end, so a second call throws IllegalStateException.
 */
package com.lanvilor.tao.ec.coupons;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class CouponsUsableUnbinder<T extends CouponsListAdapter.CouponsUsable> implements Unbinder {
  protected T target;

  public CouponsUsableUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // ivCouponsIsSelect and llCouponsContent are bound only here, not in the unusable holder.
    target.ivCouponsIsSelect = finder.findRequiredViewAsType(source, R.id.iv_coupons_is_select, "field 'ivCouponsIsSelect'", ImageView.class);
    target.tvCouponsSubtractPrice = finder.findRequiredViewAsType(source, R.id.tv_coupons_subtract_price, "field 'tvCouponsSubtractPrice'", TextView.class);
    target.tvCouponsDesc = finder.findRequiredViewAsType(source, R.id.tv_coupons_desc, "field 'tvCouponsDesc'", TextView.class);
    target.tvCouponsTitle = finder.findRequiredViewAsType(source, R.id.tv_coupons_title, "field 'tvCouponsTitle'", TextView.class);
    target.tvCouponsDeadline = finder.findRequiredViewAsType(source, R.id.tv_coupons_deadline, "field 'tvCouponsDeadline'", TextView.class);
    target.llCouponsContent = finder.findRequiredViewAsType(source, R.id.ll_coupons_content, "field 'llCouponsContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCouponsIsSelect = null;
    target.tvCouponsSubtractPrice = null;
    target.tvCouponsDesc = null;
    target.tvCouponsTitle = null;
    target.tvCouponsDeadline = null;
    target.llCouponsContent = null;

    // Clearing target last lets the guard at the top of unbind reject any repeat call.
    this.target = null;
  }
}
