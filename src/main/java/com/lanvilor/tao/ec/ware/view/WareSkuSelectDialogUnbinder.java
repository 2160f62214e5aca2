/*
 * Binds the quantity controls, image, price, description, list and quantity row of a
 * WareSkuSelectDialog to views found in source. It also connects four clickable views to the
 * dialog's single onViewClicked(View). That handler receives the clicked view, so it has to tell
 * the minus, plus, close and confirm views apart by the view itself or its id. unbind nulls the
 * eight fields, detaches all four listeners and clears target, and may be called only once after
 * construction.
 */
package com.lanvilor.tao.ec.ware.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class WareSkuSelectDialogUnbinder<T extends WareSkuSelectDialog> implements Unbinder {
  protected T target;

  /**
   * These four fields hold the views that carry listeners, so unbind can detach them independently
   * of the dialog's own fields.
   */
  private View subClickView;

  private View addClickView;

  private View closeClickView;

  private View confirmClickView;

  public WareSkuSelectDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The message names both a field and a method because this one view serves as subView and as a
    // click source.
    view = finder.findRequiredView(source, R.id.iv_deep_number_sub, "field 'subView' and method 'onViewClicked'");
    target.subView = finder.castView(view, R.id.iv_deep_number_sub, "field 'subView'", ImageView.class);
    subClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through unchanged, so for the minus button it is the same
        // object stored in subView.
        target.onViewClicked(clickedView);
      }
    });
    target.numberView = finder.findRequiredViewAsType(source, R.id.tv_deep_number, "field 'numberView'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_deep_number_add, "field 'addView' and method 'onViewClicked'");
    target.addView = finder.castView(view, R.id.iv_deep_number_add, "field 'addView'", ImageView.class);
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivWareSkuImg = finder.findRequiredViewAsType(source, R.id.iv_ware_sku_img, "field 'ivWareSkuImg'", ImageView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.rvWareSkuDialog = finder.findRequiredViewAsType(source, R.id.rv_ware_sku_dialog, "field 'rvWareSkuDialog'", RecyclerView.class);
    target.skuQuantity = finder.findRequiredViewAsType(source, R.id.rl_sku_quantity, "field 'skuQuantity'", RelativeLayout.class);
    // The close view gets a listener but no field on target, so the dialog sees it only through
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_ware_sku_d_close, "method 'onViewClicked'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The confirm row is likewise listener-only, and unbind reaches it only through
    // confirmClickView.
    view = finder.findRequiredView(source, R.id.rl_ware_sku_confirm, "method 'onViewClicked'");
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.subView = null;
    target.numberView = null;
    target.addView = null;
    target.ivWareSkuImg = null;
    target.tvPrice = null;
    target.tvDesc = null;
    target.rvWareSkuDialog = null;
    target.skuQuantity = null;

    // Each listener is detached before its reference is cleared, because once a click field is
    // null unbind has no way back to that view.
    subClickView.setOnClickListener(null);
    subClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;

    this.target = null;
  }
}
