/*
 * Copies sixteen views out of a source into the matching fields of a ZYHomeCateAdapter.NewHolder
 * and clears them again on unbind. Each view is found by resource id through ButterKnife's Finder
 * and checked against its expected view type. The views are a header text, a name text, a "more"
 * text, three product slots of image, title, price and container, and a purchase text. The
 * constructor does every lookup at once, and unbind nulls the same fields and then the target, so
 * a binding can be unbound only once.
 */
package com.lanvilor.tao.ec;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class HomeCateNewHolderBinding<T extends ZYHomeCateAdapter.NewHolder> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects a repeated
   * call.
   */
  protected T target;

  public HomeCateNewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from source or the view has another type;
    // the quoted field name only feeds that error message.
    target.tvCcNewIc = finder.findRequiredViewAsType(source, R.id.tv_cc_new_ic, "field 'tvCcNewIc'", TextView.class);
    target.tvSpecialNewName = finder.findRequiredViewAsType(source, R.id.tv_special_new_name, "field 'tvSpecialNewName'", TextView.class);
    target.tvNewWareMore = finder.findRequiredViewAsType(source, R.id.tv_new_ware_more, "field 'tvNewWareMore'", TextView.class);
    // Slots 1 to 3 repeat the same four ids with a trailing number, so the layout must define all
    // three.
    target.ivWareImg1 = finder.findRequiredViewAsType(source, R.id.iv_ware_img1, "field 'ivWareImg1'", ImageView.class);
    target.tvWareTitle1 = finder.findRequiredViewAsType(source, R.id.tv_ware_title1, "field 'tvWareTitle1'", TextView.class);
    target.tvWarePrice1 = finder.findRequiredViewAsType(source, R.id.tv_ware_price1, "field 'tvWarePrice1'", TextView.class);
    target.llNewWare1 = finder.findRequiredViewAsType(source, R.id.ll_new_ware_1, "field 'llNewWare1'", LinearLayout.class);
    target.ivWareImg2 = finder.findRequiredViewAsType(source, R.id.iv_ware_img2, "field 'ivWareImg2'", ImageView.class);
    target.tvWareTitle2 = finder.findRequiredViewAsType(source, R.id.tv_ware_title2, "field 'tvWareTitle2'", TextView.class);
    target.tvWarePrice2 = finder.findRequiredViewAsType(source, R.id.tv_ware_price2, "field 'tvWarePrice2'", TextView.class);
    target.llNewWare2 = finder.findRequiredViewAsType(source, R.id.ll_new_ware_2, "field 'llNewWare2'", LinearLayout.class);
    target.ivWareImg3 = finder.findRequiredViewAsType(source, R.id.iv_ware_img3, "field 'ivWareImg3'", ImageView.class);
    target.tvWareTitle3 = finder.findRequiredViewAsType(source, R.id.tv_ware_title3, "field 'tvWareTitle3'", TextView.class);
    target.tvWarePrice3 = finder.findRequiredViewAsType(source, R.id.tv_ware_price3, "field 'tvWarePrice3'", TextView.class);
    target.llNewWare3 = finder.findRequiredViewAsType(source, R.id.ll_new_ware_3, "field 'llNewWare3'", LinearLayout.class);
    target.tvCcPurchaseIc = finder.findRequiredViewAsType(source, R.id.tv_cc_purchase_ic, "field 'tvCcPurchaseIc'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind instead of quietly clearing a holder that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCcNewIc = null;
    target.tvSpecialNewName = null;
    target.tvNewWareMore = null;
    target.ivWareImg1 = null;
    target.tvWareTitle1 = null;
    target.tvWarePrice1 = null;
    target.llNewWare1 = null;
    target.ivWareImg2 = null;
    target.tvWareTitle2 = null;
    target.tvWarePrice2 = null;
    target.llNewWare2 = null;
    target.ivWareImg3 = null;
    target.tvWareTitle3 = null;
    target.tvWarePrice3 = null;
    target.llNewWare3 = null;
    target.tvCcPurchaseIc = null;

    // Dropping the target last makes any later unbind hit the guard above.
    this.target = null;
  }
}
