/*
 * Fills the seven view fields of a TuanWareAdapter.WareView from its item view and clears them
 * again. Every lookup is required, so a row layout lacking one of the ids fails at bind time. No
 * listeners are attached here; the row click is set by the adapter. unbind may run only once.
 */
package com.lanvilor.tao.ec.order;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class WareViewUnbinder<T extends TuanWareAdapter.WareView> implements Unbinder {
  protected T target;

  /**
   * The quoted text names each field and appears in the error raised if the id is missing or of
   * the wrong type.
   */
  public WareViewUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivTuanWareIcon = finder.findRequiredViewAsType(source, R.id.iv_tuan_ware_icon, "field 'ivTuanWareIcon'", ImageView.class);
    target.tvTuanWareName = finder.findRequiredViewAsType(source, R.id.tv_tuan_ware_name, "field 'tvTuanWareName'", TextView.class);
    target.tvTuanWarePrice = finder.findRequiredViewAsType(source, R.id.tv_tuan_ware_price, "field 'tvTuanWarePrice'", TextView.class);
    target.ratingBar = finder.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.tvTuanWareScore = finder.findRequiredViewAsType(source, R.id.tv_tuan_ware_score, "field 'tvTuanWareScore'", TextView.class);
    target.tvTuanWareQuantity = finder.findRequiredViewAsType(source, R.id.tv_tuan_ware_quantity, "field 'tvTuanWareQuantity'", TextView.class);
    target.ll = finder.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTuanWareIcon = null;
    target.tvTuanWareName = null;
    target.tvTuanWarePrice = null;
    target.ratingBar = null;
    target.tvTuanWareScore = null;
    target.tvTuanWareQuantity = null;
    target.ll = null;

    // Cleared last, so the guard above rejects any later unbind.
    this.target = null;
  }
}
