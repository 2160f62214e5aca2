/*
 * Binds the image, title, price and message-container views of a ZyHomeWareAdapter.WareHolder by
 * resource id in the constructor, and nulls them again on unbind. unbind is one-shot: once target
 * is cleared, calling it again throws.
 */
package com.lanvilor.tao.ec;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class ZyHomeWareHolderBinder<T extends ZyHomeWareAdapter.WareHolder> implements Unbinder {
  /**
   * Null only after unbind has run.
   */
  protected T target;

  public ZyHomeWareHolderBinder(T target, Finder finder,
                                Object source) {
    this.target = target;

    // Each lookup is required, so a layout lacking any of these four ids fails the binding.
    target.ivWareImg = finder.findRequiredViewAsType(source, R.id.iv_ware_img, "field 'ivWareImg'", ImageView.class);
    target.tvWareTitle = finder.findRequiredViewAsType(source, R.id.tv_ware_title, "field 'tvWareTitle'", TextView.class);
    target.tvWarePrice = finder.findRequiredViewAsType(source, R.id.tv_ware_price, "field 'tvWarePrice'", TextView.class);
    target.llWareMsg = finder.findRequiredViewAsType(source, R.id.ll_ware_msg, "field 'llWareMsg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null target signals an earlier unbind, so this call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivWareImg = null;
    target.tvWareTitle = null;
    target.tvWarePrice = null;
    target.llWareMsg = null;

    this.target = null;
  }
}
