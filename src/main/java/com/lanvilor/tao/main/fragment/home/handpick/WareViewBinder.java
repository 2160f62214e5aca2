/*
 * Binds one row holder of the postage-free list, PostageFreeAdapter.WareView, to its image, five
 * text views and two linear containers. The constructor does all eight required lookups in one
 * pass. unbind nulls the same eight fields and the target, and it can run only once.
 */
package com.lanvilor.tao.main.fragment.home.handpick;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class WareViewBinder<T extends PostageFreeAdapter.WareView> implements Unbinder {
  protected T target;

  public WareViewBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Ids are resolved against source, and each must exist with the stated class, or the lookup
    // fails and names the field in its message.
    target.ivItem = finder.findRequiredViewAsType(source, R.id.iv_handpick_potagerfree_rv_item, "field 'ivItem'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_handpick_potagerfree_rv_item_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_handpick_potagerfree_rv_item_price, "field 'tvPrice'", TextView.class);
    target.tvComment = finder.findRequiredViewAsType(source, R.id.tv_handpick_potagerfree_rv_item_comment, "field 'tvComment'", TextView.class);
    target.tvAmountPrice = finder.findRequiredViewAsType(source, R.id.tv_handpick_potagerfree_rv_item_amount_price, "field 'tvAmountPrice'", TextView.class);
    target.llAmount = finder.findRequiredViewAsType(source, R.id.ll_handpick_potagerfree_rv_item_amount, "field 'llAmount'", LinearLayout.class);
    target.tvRebatePrice = finder.findRequiredViewAsType(source, R.id.tv_handpick_potagerfree_rv_item_rebate_price, "field 'tvRebatePrice'", TextView.class);
    target.llRebate = finder.findRequiredViewAsType(source, R.id.ll_handpick_potagerfree_rv_item_rebate, "field 'llRebate'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means this binder was already unbound, so unbinding again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivItem = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvComment = null;
    target.tvAmountPrice = null;
    target.llAmount = null;
    target.tvRebatePrice = null;
    target.llRebate = null;

    // Dropping the target reference as well leaves the binder holding nothing from the row.
    this.target = null;
  }
}
