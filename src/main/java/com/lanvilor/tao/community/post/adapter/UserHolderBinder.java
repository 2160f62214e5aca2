/*
 * Fills a PostUserAdapter.UserHolder's view fields from a source through the Finder, and clears
 * them again in unbind. Every lookup is required: the description string names the field for the
 * error raised when a view is missing or has another type. No listeners are attached, so unbind
 * only nulls the fields and then its own target reference, and a second unbind throws.
 */
package com.lanvilor.tao.community.post.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

/**
 * The type bound lets it bind holders that subclass UserHolder as well.
 */
public class UserHolderBinder<T extends PostUserAdapter.UserHolder> implements Unbinder {
  protected T target;

  public UserHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Passing the view class with each id makes the finder cast the view here, so a layout view of
    // the wrong class fails at bind time instead of at first use.
    target.ivRvUserCollectItem = finder.findRequiredViewAsType(source, R.id.iv_rv_user_collect_item, "field 'ivRvUserCollectItem'", ImageView.class);
    target.tvRvUserCollectItem = finder.findRequiredViewAsType(source, R.id.tv_rv_user_collect_item, "field 'tvRvUserCollectItem'", TextView.class);
    target.tvAmountPrice = finder.findRequiredViewAsType(source, R.id.tv_amount_price, "field 'tvAmountPrice'", TextView.class);
    target.llWareItemAmount = finder.findRequiredViewAsType(source, R.id.ll_ware_item_amount, "field 'llWareItemAmount'", LinearLayout.class);
    target.tvRebatePrice = finder.findRequiredViewAsType(source, R.id.tv_rebate_price, "field 'tvRebatePrice'", TextView.class);
    target.llWareItemRebate = finder.findRequiredViewAsType(source, R.id.ll_ware_item_rebate, "field 'llWareItemRebate'", RelativeLayout.class);
    target.flRvUserCollectItem = finder.findRequiredViewAsType(source, R.id.fl_rv_user_collect_item, "field 'flRvUserCollectItem'", RelativeLayout.class);
    target.tvUserCollectItemFrom = finder.findRequiredViewAsType(source, R.id.tv_user_collect_item_from, "field 'tvUserCollectItemFrom'", TextView.class);
    target.tvUserCollectItemName = finder.findRequiredViewAsType(source, R.id.tv_user_collect_item_name, "field 'tvUserCollectItemName'", TextView.class);
    target.rlRvUserCollectC = finder.findRequiredViewAsType(source, R.id.rl_rv_user_collect_c, "field 'rlRvUserCollectC'", RelativeLayout.class);
    target.tvUserCollectItemPrice = finder.findRequiredViewAsType(source, R.id.tv_user_collect_item_price, "field 'tvUserCollectItemPrice'", TextView.class);
    target.tvUserCollectItemTime = finder.findRequiredViewAsType(source, R.id.tv_user_collect_item_time, "field 'tvUserCollectItemTime'", TextView.class);
    target.llRvUserCollectItem = finder.findRequiredViewAsType(source, R.id.ll_rv_user_collect_item, "field 'llRvUserCollectItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeated call, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is nulled, so the holder no longer references the
    // row's views.
    target.ivRvUserCollectItem = null;
    target.tvRvUserCollectItem = null;
    target.tvAmountPrice = null;
    target.llWareItemAmount = null;
    target.tvRebatePrice = null;
    target.llWareItemRebate = null;
    target.flRvUserCollectItem = null;
    target.tvUserCollectItemFrom = null;
    target.tvUserCollectItemName = null;
    target.rlRvUserCollectC = null;
    target.tvUserCollectItemPrice = null;
    target.tvUserCollectItemTime = null;
    target.llRvUserCollectItem = null;

    // Marks this binder as spent for the check above.
    this.target = null;
  }
}
