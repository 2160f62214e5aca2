/*
 * Binds WithdrawFragment's two account texts, two edit fields, scroll view and account row, and
 * wires the back, add-account and delete views to onViewClicked(View). The clickable views are not
 * fragment fields, so they are kept here for unbind() to detach their listeners. The three ids
 * match the @OnClick list in WithdrawFragment. unbind() nulls every bound field and then target,
 * after which a second call throws.
 */
package com.lanvilor.tao.home.wallet;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class WithdrawFragmentUnbinder<T extends WithdrawFragment> implements Unbinder {
  protected T target;

  private View viewWithdrawBack;

  private View viewAddIpayAccount;

  private View viewWithdrawDepositDel;

  public WithdrawFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has another type, so the inflated
    // fragment_withdraw_deposit layout must hold all six ids.
    target.tvWithdrawDepositName = finder.findRequiredViewAsType(source, R.id.tv_withdraw_deposit_name, "field 'tvWithdrawDepositName'", TextView.class);
    target.tvWithdrawDepositNum = finder.findRequiredViewAsType(source, R.id.tv_withdraw_deposit_num, "field 'tvWithdrawDepositNum'", TextView.class);
    target.etWithdrawName = finder.findRequiredViewAsType(source, R.id.et_withdraw_name, "field 'etWithdrawName'", AppCompatEditText.class);
    target.etWithdrawNum = finder.findRequiredViewAsType(source, R.id.et_withdraw_num, "field 'etWithdrawNum'", AppCompatEditText.class);
    target.nsvWallet = finder.findRequiredViewAsType(source, R.id.nsv_wallet, "field 'nsvWallet'", NestedScrollView.class);
    target.llIpayAccount = finder.findRequiredViewAsType(source, R.id.ll_ipay_account, "field 'llIpayAccount'", LinearLayout.class);
    // The three clickable views reuse one local and differ only in which field keeps them; each
    // listener passes the clicked View so the fragment can switch on its id.
    view = finder.findRequiredView(source, R.id.tv_withdraw_back, "method 'onViewClicked'");
    viewWithdrawBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_add_ipay_account, "method 'onViewClicked'");
    viewAddIpayAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_withdraw_deposit_del, "method 'onViewClicked'");
    viewWithdrawDepositDel = view;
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
    // Guards against a double unbind: target is null only after a previous call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvWithdrawDepositName = null;
    target.tvWithdrawDepositNum = null;
    target.etWithdrawName = null;
    target.etWithdrawNum = null;
    target.nsvWallet = null;
    target.llIpayAccount = null;

    // Removing the listeners means a later click on one of these views cannot reach the fragment
    // after its fields are nulled.
    viewWithdrawBack.setOnClickListener(null);
    viewWithdrawBack = null;
    viewAddIpayAccount.setOnClickListener(null);
    viewAddIpayAccount = null;
    viewWithdrawDepositDel.setOnClickListener(null);
    viewWithdrawDepositDel = null;

    this.target = null;
  }
}
