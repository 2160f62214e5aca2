/*
 * Binds six view fields of a WareAddressDialog to views found in source by resource id, then
 * clears them again on unbind. The constructor does every lookup at once, so each listed id must
 * exist in the layout by the time it runs. unbind may then be called exactly once.
 */
package com.lanvilor.tao.ec.ware.view;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class WareAddressDialogUnbinder<T extends WareAddressDialog> implements Unbinder {
  protected T target;

  /**
   * Each findRequired call throws if its id is absent, so a layout missing any of these ids stops
   * construction instead of leaving a field null.
   */
  public WareAddressDialogUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.dialogAddressSelectTv = finder.findRequiredViewAsType(source, R.id.dialog_address_select_tv, "field 'dialogAddressSelectTv'", TextView.class);
    target.ivWareSkuDClose = finder.findRequiredViewAsType(source, R.id.iv_address_close, "field 'ivWareSkuDClose'", ImageView.class);
    target.wareOutDialog = finder.findRequiredViewAsType(source, R.id.ware_out_dialog, "field 'wareOutDialog'", RelativeLayout.class);
    target.firstView = finder.findRequiredView(source, R.id.first_view, "field 'firstView'");
    target.rlWareDialog = finder.findRequiredViewAsType(source, R.id.rl_ware_dialog, "field 'rlWareDialog'", RelativeLayout.class);
    target.rvAddressDialog = finder.findRequiredViewAsType(source, R.id.rv_address_dialog, "field 'rvAddressDialog'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dialogAddressSelectTv = null;
    target.ivWareSkuDClose = null;
    target.wareOutDialog = null;
    target.firstView = null;
    target.rlWareDialog = null;
    target.rvAddressDialog = null;

    this.target = null;
  }
}
