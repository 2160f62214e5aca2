/*
 * Binds nine views of one search-result item to the fields of SmartSearchAdapter.NormalView: the
 * image, name, source and price texts, the comment text, and the amount and rebate rows with their
 * price texts. unbind nulls them again. One binding serves one holder, and unbind may run only
 * once.
 */
package com.lanvilor.tao.home.imgsearch;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class SmartSearchNormalViewBinding<T extends SmartSearchAdapter.NormalView> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is missing or of another class, so the item layout must contain
   * all nine ids.
   */
  public SmartSearchNormalViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The ids for image, name, price and comment carry a category_gridview prefix, so this holder
    // reads them from that item layout.
    target.itemImage = finder.findRequiredViewAsType(source, R.id.category_gridview_item_image, "field 'itemImage'", ImageView.class);
    target.tvAmountPrice = finder.findRequiredViewAsType(source, R.id.tv_amount_price, "field 'tvAmountPrice'", TextView.class);
    // The amount and rebate rows are bound as LinearLayouts, separately from the price texts they
    // are named after.
    target.llWareItemAmount = finder.findRequiredViewAsType(source, R.id.ll_ware_item_amount, "field 'llWareItemAmount'", LinearLayout.class);
    target.tvRebatePrice = finder.findRequiredViewAsType(source, R.id.tv_rebate_price, "field 'tvRebatePrice'", TextView.class);
    target.llWareItemRebate = finder.findRequiredViewAsType(source, R.id.ll_ware_item_rebate, "field 'llWareItemRebate'", LinearLayout.class);
    target.itemFrom = finder.findRequiredViewAsType(source, R.id.tv_category_gridview_item_from, "field 'itemFrom'", TextView.class);
    target.itemName = finder.findRequiredViewAsType(source, R.id.category_gridview_item_name, "field 'itemName'", TextView.class);
    target.itemPrice = finder.findRequiredViewAsType(source, R.id.category_gridview_item_price, "field 'itemPrice'", TextView.class);
    target.itemCommant = finder.findRequiredViewAsType(source, R.id.category_gridview_item_commant, "field 'itemCommant'", TextView.class);
  }

  /**
   * unbind clears every field in binding order; no listeners are attached by this binding.
   */
  @Override public void unbind() {
    T target = this.target;
    // The target is nulled at the end, so a repeated unbind throws here.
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

    this.target = null;
  }
}
