/*
 * Binds the fifteen view fields of a ZYHomeCateAdapter.PurchaseHolder to views looked up by
 * resource id in a source object, and clears them again on unbind. All lookups happen in the
 * constructor, so the holder's fields are filled only once construction succeeds. The fields are a
 * header label, a PurchaseTimerView, three ware slots (image, title, price and container each) and
 * a "more" label. unbind nulls every field and drops the target, so a second unbind call throws.
 */
package com.lanvilor.tao.ec;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.ware.view.PurchaseTimerView;

public class CatePurchaseHolderBinder<T extends ZYHomeCateAdapter.PurchaseHolder> implements Unbinder {
  /**
   * Holder being bound. It is non-null from construction until unbind, and afterwards null, which
   * unbind treats as its already-cleared marker.
   */
  protected T target;

  /**
   * Each findRequiredViewAsType call finds the id in source and casts the view to the given class.
   * The quoted field text is how the Finder names the field when a view is missing or has the
   * wrong type.
   */
  public CatePurchaseHolderBinder(T target, Finder finder,
                                  Object source) {
    this.target = target;

    target.tvCcPurchaseIc = finder.findRequiredViewAsType(source, R.id.tv_cc_purchase_ic, "field 'tvCcPurchaseIc'", TextView.class);
    target.ptvCcPurchaseItem = finder.findRequiredViewAsType(source, R.id.ptv_cc_purchase_item, "field 'ptvCcPurchaseItem'", PurchaseTimerView.class);
    // The three ware slots repeat one pattern: the 1 to 3 suffix on each field matches the suffix
    // on its resource id.
    target.ivWareImg1 = finder.findRequiredViewAsType(source, R.id.iv_ware_img1, "field 'ivWareImg1'", ImageView.class);
    target.tvWareTitle1 = finder.findRequiredViewAsType(source, R.id.tv_ware_title1, "field 'tvWareTitle1'", TextView.class);
    target.tvWarePrice1 = finder.findRequiredViewAsType(source, R.id.tv_ware_price1, "field 'tvWarePrice1'", TextView.class);
    target.llPurchaseWare1 = finder.findRequiredViewAsType(source, R.id.ll_purchase_ware_1, "field 'llPurchaseWare1'", LinearLayout.class);
    target.ivWareImg2 = finder.findRequiredViewAsType(source, R.id.iv_ware_img2, "field 'ivWareImg2'", ImageView.class);
    target.tvWareTitle2 = finder.findRequiredViewAsType(source, R.id.tv_ware_title2, "field 'tvWareTitle2'", TextView.class);
    target.tvWarePrice2 = finder.findRequiredViewAsType(source, R.id.tv_ware_price2, "field 'tvWarePrice2'", TextView.class);
    target.llPurchaseWare2 = finder.findRequiredViewAsType(source, R.id.ll_purchase_ware_2, "field 'llPurchaseWare2'", LinearLayout.class);
    target.ivWareImg3 = finder.findRequiredViewAsType(source, R.id.iv_ware_img3, "field 'ivWareImg3'", ImageView.class);
    target.tvWareTitle3 = finder.findRequiredViewAsType(source, R.id.tv_ware_title3, "field 'tvWareTitle3'", TextView.class);
    target.tvWarePrice3 = finder.findRequiredViewAsType(source, R.id.tv_ware_price3, "field 'tvWarePrice3'", TextView.class);
    target.llPurchaseWare3 = finder.findRequiredViewAsType(source, R.id.ll_purchase_ware_3, "field 'llPurchaseWare3'", LinearLayout.class);
    target.tvMoreWare = finder.findRequiredViewAsType(source, R.id.tv_more_ware, "field 'tvMoreWare'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind: after the first call target is null, so a second call fails
    // here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view references stops the holder from keeping the inflated view tree reachable
    // after unbinding.
    target.tvCcPurchaseIc = null;
    target.ptvCcPurchaseItem = null;
    target.ivWareImg1 = null;
    target.tvWareTitle1 = null;
    target.tvWarePrice1 = null;
    target.llPurchaseWare1 = null;
    target.ivWareImg2 = null;
    target.tvWareTitle2 = null;
    target.tvWarePrice2 = null;
    target.llPurchaseWare2 = null;
    target.ivWareImg3 = null;
    target.tvWareTitle3 = null;
    target.tvWarePrice3 = null;
    target.llPurchaseWare3 = null;
    target.tvMoreWare = null;

    // Cleared last, after every field is released, so the guard above only trips once the unbind
    // has fully completed.
    this.target = null;
  }
}
