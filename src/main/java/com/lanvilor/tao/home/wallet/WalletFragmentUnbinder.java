/*
 * Binds WalletFragment's price text and scroll view, wires four clickable rows to its
 * onViewClicked(View), and undoes all of it in unbind(). The clickable views are not stored on the
 * fragment, so each is kept in its own field for unbind() to remove its listener. The four ids
 * match the @OnClick list in WalletFragment, so each click reaches the switch there.
 */
package com.lanvilor.tao.home.wallet;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class WalletFragmentUnbinder<T extends WalletFragment> implements Unbinder {
  /**
   * Doubles as the bound flag: it is null after unbind().
   */
  protected T target;

  private View viewWalletBack;

  private View viewGoWithdrawDeposit;

  private View viewTransactionDetail;

  private View viewWithdrawDepositSetting;

  public WalletFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvWalletPrice = finder.findRequiredViewAsType(source, R.id.tv_wallet_price, "field 'tvWalletPrice'", TextView.class);
    target.nsvWallet = finder.findRequiredViewAsType(source, R.id.nsv_wallet, "field 'nsvWallet'", NestedScrollView.class);
    // This view is looked up only for its click; a missing id makes findRequiredView throw with
    // the quoted method name.
    view = finder.findRequiredView(source, R.id.tv_wallet_back, "method 'onViewClicked'");
    viewWalletBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_go_withdraw_deposit, "method 'onViewClicked'");
    viewGoWithdrawDeposit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_transaction_detail, "method 'onViewClicked'");
    viewTransactionDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_withdraw_deposit_setting, "method 'onViewClicked'");
    viewWithdrawDepositSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvWalletPrice = null;
    target.nsvWallet = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the fragment after unbind().
    viewWalletBack.setOnClickListener(null);
    viewWalletBack = null;
    viewGoWithdrawDeposit.setOnClickListener(null);
    viewGoWithdrawDeposit = null;
    viewTransactionDetail.setOnClickListener(null);
    viewTransactionDetail = null;
    viewWithdrawDepositSetting.setOnClickListener(null);
    viewWithdrawDepositSetting = null;

    this.target = null;
  }
}
