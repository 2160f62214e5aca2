/*
 * Looks up the five views of a special-new list item by id in source and stores them in the
 * SpecialNewAdapter.SpecialNew holder; unbind nulls them again. Like the fragment unbinder, it can
 * be unbound only once.
 */
package com.lanvilor.tao.ec.special;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class SpecialNewItemUnbinder<T extends SpecialNewAdapter.SpecialNew> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required, so an item layout missing any of the five ids makes binding throw.
   */
  public SpecialNewItemUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.specialNewItemImage = finder.findRequiredViewAsType(source, R.id.special_new_item_image, "field 'specialNewItemImage'", ImageView.class);
    target.specialNewItemName = finder.findRequiredViewAsType(source, R.id.special_new_item_name, "field 'specialNewItemName'", TextView.class);
    target.specialNewItemPrice = finder.findRequiredViewAsType(source, R.id.special_new_item_price, "field 'specialNewItemPrice'", TextView.class);
    target.specialNewItemPurchaseCount = finder.findRequiredViewAsType(source, R.id.special_new_item_purchase_count, "field 'specialNewItemPurchaseCount'", TextView.class);
    target.llSpecialNewWare = finder.findRequiredViewAsType(source, R.id.ll_special_new_ware, "field 'llSpecialNewWare'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; the exception fires before any holder field is
    // changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.specialNewItemImage = null;
    target.specialNewItemName = null;
    target.specialNewItemPrice = null;
    target.specialNewItemPurchaseCount = null;
    target.llSpecialNewWare = null;

    this.target = null;
  }
}
