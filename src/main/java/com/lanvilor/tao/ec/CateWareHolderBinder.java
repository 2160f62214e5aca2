/*
 * Binds six view fields of a ZYHomeCateAdapter.WareHolder (image, title, an extra image, price,
 * quantity and a detail label) to views looked up by id, and releases them on unbind. Lookups
 * happen once, in the constructor, and unbind may be called only once.
 */
package com.lanvilor.tao.ec;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class CateWareHolderBinder<T extends ZYHomeCateAdapter.WareHolder> implements Unbinder {
  /**
   * Non-null while bound; null after unbind, which marks the bindings as cleared.
   */
  protected T target;

  public CateWareHolderBinder(T target, Finder finder,
                              Object source) {
    this.target = target;

    // A view that is missing or of another type makes the required lookup fail, so construction
    // either fills all six fields or fails.
    target.ivWareImg = finder.findRequiredViewAsType(source, R.id.iv_ware_img, "field 'ivWareImg'", ImageView.class);
    target.tvWareTitle = finder.findRequiredViewAsType(source, R.id.tv_ware_title, "field 'tvWareTitle'", TextView.class);
    target.ivPt = finder.findRequiredViewAsType(source, R.id.iv_pt, "field 'ivPt'", ImageView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvQuantity = finder.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
    target.tvWareDetailIn = finder.findRequiredViewAsType(source, R.id.tv_ware_detail_in, "field 'tvWareDetailIn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivWareImg = null;
    target.tvWareTitle = null;
    target.ivPt = null;
    target.tvPrice = null;
    target.tvQuantity = null;
    target.tvWareDetailIn = null;

    this.target = null;
  }
}
