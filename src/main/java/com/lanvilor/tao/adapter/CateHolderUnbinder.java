/*
 * Binds nine view fields of a CateDetailAdapter.CateHolder by looking up required views by id in
 * the source when constructed, then clears them in unbind. Each lookup passes a field description
 * that the finder uses in its error message when a view is missing or has the wrong type. After
 * one unbind the fields and the stored target are null, so a second call throws.
 */
package com.lanvilor.tao.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class CateHolderUnbinder<T extends CateDetailAdapter.CateHolder> implements Unbinder {
  protected T target;

  public CateHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.itemImage = finder.findRequiredViewAsType(source, R.id.category_gridview_item_image, "field 'itemImage'", ImageView.class);
    target.tvAmountPrice = finder.findRequiredViewAsType(source, R.id.tv_amount_price, "field 'tvAmountPrice'", TextView.class);
    target.llWareItemAmount = finder.findRequiredViewAsType(source, R.id.ll_ware_item_amount, "field 'llWareItemAmount'", LinearLayout.class);
    target.tvRebatePrice = finder.findRequiredViewAsType(source, R.id.tv_rebate_price, "field 'tvRebatePrice'", TextView.class);
    target.llWareItemRebate = finder.findRequiredViewAsType(source, R.id.ll_ware_item_rebate, "field 'llWareItemRebate'", LinearLayout.class);
    target.itemFrom = finder.findRequiredViewAsType(source, R.id.tv_category_gridview_item_from, "field 'itemFrom'", TextView.class);
    target.itemName = finder.findRequiredViewAsType(source, R.id.category_gridview_item_name, "field 'itemName'", TextView.class);
    target.itemPrice = finder.findRequiredViewAsType(source, R.id.category_gridview_item_price, "field 'itemPrice'", TextView.class);
    target.itemCommant = finder.findRequiredViewAsType(source, R.id.category_gridview_item_commant, "field 'itemCommant'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of the first unbind, so this guard catches a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemImage = null;
    target.tvAmountPrice = null;
    target.llWareItemAmount = null;
    target.tvRebatePrice = null;
    target.llWareItemRebate = null;
    target.itemFrom = null;
    target.itemName = null;
    target.itemPrice = null;
    target.itemCommant = null;

    // Drops the holder reference so the unbinder no longer keeps it reachable.
    this.target = null;
  }
}
