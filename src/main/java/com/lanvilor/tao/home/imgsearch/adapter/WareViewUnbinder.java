/*
 * Holds the view lookups for one WareView. The constructor resolves nine required views from the
 * source by id and stores them in the target's fields. unbind then sets those fields back to null
 * and drops the target. Calls must come in that order, and unbind works only once.
 */
package com.lanvilor.tao.home.imgsearch.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class WareViewUnbinder<T extends ImgMultipleItemAdapter.WareView> implements Unbinder {
  /**
   * Null after unbind, which marks whether the bindings are still live.
   */
  protected T target;

  public WareViewUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required, and the quoted string names the field in the finder's error if the
    // view is missing or of the wrong type.
    target.imageView = finder.findRequiredViewAsType(source, R.id.category_gridview_item_image, "field 'imageView'", ImageView.class);
    target.tvAmountPrice = finder.findRequiredViewAsType(source, R.id.tv_amount_price, "field 'tvAmountPrice'", TextView.class);
    target.llWareItemAmount = finder.findRequiredViewAsType(source, R.id.ll_ware_item_amount, "field 'llWareItemAmount'", LinearLayout.class);
    target.tvRebatePrice = finder.findRequiredViewAsType(source, R.id.tv_rebate_price, "field 'tvRebatePrice'", TextView.class);
    target.llWareItemRebate = finder.findRequiredViewAsType(source, R.id.ll_ware_item_rebate, "field 'llWareItemRebate'", RelativeLayout.class);
    target.itemFrom = finder.findRequiredViewAsType(source, R.id.tv_category_gridview_item_from, "field 'itemFrom'", TextView.class);
    target.itemName = finder.findRequiredViewAsType(source, R.id.category_gridview_item_name, "field 'itemName'", TextView.class);
    target.itemPrice = finder.findRequiredViewAsType(source, R.id.category_gridview_item_price, "field 'itemPrice'", TextView.class);
    target.itemComment = finder.findRequiredViewAsType(source, R.id.category_gridview_item_commant, "field 'itemComment'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.tvAmountPrice = null;
    target.llWareItemAmount = null;
    target.tvRebatePrice = null;
    target.llWareItemRebate = null;
    target.itemFrom = null;
    target.itemName = null;
    target.itemPrice = null;
    target.itemComment = null;

    // Clearing this last makes any later unbind call throw instead of touching the holder again.
    this.target = null;
  }
}
