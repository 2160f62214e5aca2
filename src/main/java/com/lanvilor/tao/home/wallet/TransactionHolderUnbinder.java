/*
 * Binds the four views of one TransactionListAdapter.TransactionHolder row, each looked up by id
 * in source: an image and the type, date and price texts. No click listeners are attached, so
 * unbind() only nulls the holder's fields and its own target.
 */
package com.lanvilor.tao.home.wallet;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class TransactionHolderUnbinder<T extends TransactionListAdapter.TransactionHolder> implements Unbinder {
  protected T target;

  public TransactionHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivTransactionFrom = finder.findRequiredViewAsType(source, R.id.iv_transaction_from, "field 'ivTransactionFrom'", ImageView.class);
    target.tvTransactionType = finder.findRequiredViewAsType(source, R.id.tv_transaction_type, "field 'tvTransactionType'", TextView.class);
    target.tvTransactionDate = finder.findRequiredViewAsType(source, R.id.tv_transaction_date, "field 'tvTransactionDate'", TextView.class);
    target.tvTransactionPrice = finder.findRequiredViewAsType(source, R.id.tv_transaction_price, "field 'tvTransactionPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran; calling it again throws rather than quietly
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTransactionFrom = null;
    target.tvTransactionType = null;
    target.tvTransactionDate = null;
    target.tvTransactionPrice = null;

    this.target = null;
  }
}
