/*
 * Binds a purchase list item's image, price texts, and rebate and amount views from the source
 * into a holder, and clears them on unbind. The constructor sets every field, or fails at the
 * first missing or mistyped view. unbind empties the fields and drops the holder, and it may run
 * only once.
 */
package com.lanvilor.tao.main.fragment.home.index;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class ViewHolderBinder<T extends IndexerPurchaseAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Lookups run in field order. If one fails, the earlier fields are already assigned but the
   * binder is never returned.
   */
  public ViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.iv = finder.findRequiredViewAsType(source, R.id.iv_rv_item_indexer_purchase, "field 'iv'", ImageView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_rv_item_indexer_purchase_price, "field 'tvPrice'", TextView.class);
    target.tvPriceClose = finder.findRequiredViewAsType(source, R.id.tv_rv_item_indexer_purchase_price_close, "field 'tvPriceClose'", TextView.class);
    target.tvRebate = finder.findRequiredViewAsType(source, R.id.tv_rv_item_indexer_purchase_rebate, "field 'tvRebate'", TextView.class);
    target.llRebate = finder.findRequiredViewAsType(source, R.id.ll_rv_item_indexer_purchase_rebate, "field 'llRebate'", LinearLayout.class);
    target.tvAmount = finder.findRequiredViewAsType(source, R.id.tv_rv_item_indexer_purchase_amount, "field 'tvAmount'", TextView.class);
    target.llAmount = finder.findRequiredViewAsType(source, R.id.ll_rv_item_indexer_purchase_amount, "field 'llAmount'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because target was cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;
    target.tvPrice = null;
    target.tvPriceClose = null;
    target.tvRebate = null;
    target.llRebate = null;
    target.tvAmount = null;
    target.llAmount = null;

    this.target = null;
  }
}
