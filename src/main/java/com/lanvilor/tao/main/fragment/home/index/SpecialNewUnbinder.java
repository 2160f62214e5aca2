/*
 * Binds the eleven views of a SpecialNew row holder to its fields and later releases them. The
 * constructor looks up each view by id in source through the Finder and assigns it to the matching
 * field of the target. unbind sets the same fields back to null and drops the target. The two must
 * run in that order, and unbind may run only once.
 */
package com.lanvilor.tao.main.fragment.home.index;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class SpecialNewUnbinder<T extends RecommendWareAdapter.SpecialNew> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign that it was already
   * called.
   */
  protected T target;

  public SpecialNewUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when a view is missing or has another type. The quoted field
    // name is what its error message reports.
    target.specialNewItemImage = finder.findRequiredViewAsType(source, R.id.special_new_item_image, "field 'specialNewItemImage'", ImageView.class);
    target.tvAmountPrice = finder.findRequiredViewAsType(source, R.id.tv_amount_price, "field 'tvAmountPrice'", TextView.class);
    target.llWareItemAmount = finder.findRequiredViewAsType(source, R.id.ll_ware_item_amount, "field 'llWareItemAmount'", LinearLayout.class);
    target.tvRebatePrice = finder.findRequiredViewAsType(source, R.id.tv_rebate_price, "field 'tvRebatePrice'", TextView.class);
    target.llWareItemRebate = finder.findRequiredViewAsType(source, R.id.ll_ware_item_rebate, "field 'llWareItemRebate'", RelativeLayout.class);
    target.specialNewItemFrom = finder.findRequiredViewAsType(source, R.id.special_new_item_from, "field 'specialNewItemFrom'", TextView.class);
    target.specialNewItemName = finder.findRequiredViewAsType(source, R.id.special_new_item_name, "field 'specialNewItemName'", TextView.class);
    target.rlCategoryGridviewItemName = finder.findRequiredViewAsType(source, R.id.rl_category_gridview_item_name, "field 'rlCategoryGridviewItemName'", RelativeLayout.class);
    target.specialNewItemPrice = finder.findRequiredViewAsType(source, R.id.special_new_item_price, "field 'specialNewItemPrice'", TextView.class);
    target.specialNewItemPurchaseCount = finder.findRequiredViewAsType(source, R.id.special_new_item_purchase_count, "field 'specialNewItemPurchaseCount'", TextView.class);
    target.llSpecialNewWare = finder.findRequiredViewAsType(source, R.id.ll_special_new_ware, "field 'llSpecialNewWare'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.specialNewItemImage = null;
    target.tvAmountPrice = null;
    target.llWareItemAmount = null;
    target.tvRebatePrice = null;
    target.llWareItemRebate = null;
    target.specialNewItemFrom = null;
    target.specialNewItemName = null;
    target.rlCategoryGridviewItemName = null;
    target.specialNewItemPrice = null;
    target.specialNewItemPurchaseCount = null;
    target.llSpecialNewWare = null;

    // Clearing the target last leaves this instance unable to unbind again.
    this.target = null;
  }
}
