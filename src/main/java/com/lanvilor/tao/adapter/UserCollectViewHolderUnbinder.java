/*
 * Wires and clears the views of one UserCollectViewHolder. The constructor stores the holder and
 * fills each of its thirteen view fields with a required lookup through the given Finder and
 * source. unbind nulls the same thirteen fields and drops the holder reference, so a second call
 * throws. Any field added to the constructor needs a matching line in unbind, and each id must
 * exist in the layout the source comes from.
 */
package com.lanvilor.tao.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

/**
 * Looks up each UserCollectViewHolder view at construction and nulls them all on unbind.
 */
public class UserCollectViewHolderUnbinder<T extends UserCollectAdapter.UserCollectViewHolder> implements Unbinder {
  /**
   * Holds the holder until unbind; once it is null, this unbinder has been used.
   */
  protected T target;

  public UserCollectViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source or the view cannot be
    // cast to the given class; the quoted text names the field in that error.
    target.rlRvUserCollectC = finder.findRequiredViewAsType(source, R.id.rl_rv_user_collect_c, "field 'rlRvUserCollectC'", RelativeLayout.class);
    target.tvRvUserCollectItem = finder.findRequiredViewAsType(source, R.id.tv_rv_user_collect_item, "field 'tvRvUserCollectItem'", TextView.class);
    target.ivRvUserCollectItem = finder.findRequiredViewAsType(source, R.id.iv_rv_user_collect_item, "field 'ivRvUserCollectItem'", ImageView.class);
    // The class argument sets the cast, so it must match the view type in the layout; here it is
    // RelativeLayout.
    target.llRvUserCollectItem = finder.findRequiredViewAsType(source, R.id.ll_rv_user_collect_item, "field 'llRvUserCollectItem'", RelativeLayout.class);
    target.tvUserCollectItemFrom = finder.findRequiredViewAsType(source, R.id.tv_user_collect_item_from, "field 'tvUserCollectItemFrom'", TextView.class);
    target.tvUserCollectItemName = finder.findRequiredViewAsType(source, R.id.tv_user_collect_item_name, "field 'tvUserCollectItemName'", TextView.class);
    target.tvUserCollectItemPrice = finder.findRequiredViewAsType(source, R.id.tv_user_collect_item_price, "field 'tvUserCollectItemPrice'", TextView.class);
    target.tvUserCollectItemTime = finder.findRequiredViewAsType(source, R.id.tv_user_collect_item_time, "field 'tvUserCollectItemTime'", TextView.class);
    target.flRvUserCollectItem = finder.findRequiredViewAsType(source, R.id.fl_rv_user_collect_item, "field 'flRvUserCollectItem'", RelativeLayout.class);
    target.tvAmountPrice = finder.findRequiredViewAsType(source, R.id.tv_amount_price, "field 'tvAmountPrice'", TextView.class);
    // This is the only lookup cast to LinearLayout; a layout change for this id must keep that
    // type.
    target.llWareItemAmount = finder.findRequiredViewAsType(source, R.id.ll_ware_item_amount, "field 'llWareItemAmount'", LinearLayout.class);
    target.tvRebatePrice = finder.findRequiredViewAsType(source, R.id.tv_rebate_price, "field 'tvRebatePrice'", TextView.class);
    target.llWareItemRebate = finder.findRequiredViewAsType(source, R.id.ll_ware_item_rebate, "field 'llWareItemRebate'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeated call fails here instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlRvUserCollectC = null;
    target.tvRvUserCollectItem = null;
    target.ivRvUserCollectItem = null;
    target.llRvUserCollectItem = null;
    target.tvUserCollectItemFrom = null;
    target.tvUserCollectItemName = null;
    target.tvUserCollectItemPrice = null;
    target.tvUserCollectItemTime = null;
    target.flRvUserCollectItem = null;
    target.tvAmountPrice = null;
    target.llWareItemAmount = null;
    target.tvRebatePrice = null;
    target.llWareItemRebate = null;

    // Dropping the reference releases the holder and arms the guard above for any later call.
    this.target = null;
  }
}
