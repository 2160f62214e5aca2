/*
 * Binds BalanceFragment's views and click handlers, and undoes that binding. The constructor looks
 * up seven views by id into the fragment's fields and attaches click listeners to four views. It
 * keeps each clickable view in a private field so unbind() can detach its listener later. All four
 * listeners forward the clicked View to the same target.onViewClicked(View), so the fragment tells
 * them apart by id. unbind() may run only once; a second call throws.
 */
package com.lanvilor.tao.home.wallet;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class BalanceFragmentUnbinder<T extends BalanceFragment> implements Unbinder {
  /**
   * The fragment being bound; unbind() sets it to null, and that null is the marker that the
   * bindings are already cleared.
   */
  protected T target;

  /**
   * Held only so unbind() can remove this view's listener; the other three view fields below have
   * the same role.
   */
  private View viewWithdrawDepositSetting;

  private View viewBalanceBack;

  private View viewWithdrawDepositModify;

  private View viewConfirmWithdrawDeposit;

  public BalanceFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field if the id is absent from
    // source or has another type, so the layout must contain every id bound here.
    target.tvBalancePrice = finder.findRequiredViewAsType(source, R.id.tv_balance_price, "field 'tvBalancePrice'", TextView.class);
    target.tvWithdrawDepositName = finder.findRequiredViewAsType(source, R.id.tv_withdraw_deposit_name, "field 'tvWithdrawDepositName'", TextView.class);
    target.tvWithdrawDepositNum = finder.findRequiredViewAsType(source, R.id.tv_withdraw_deposit_num, "field 'tvWithdrawDepositNum'", TextView.class);
    target.nsvBalance = finder.findRequiredViewAsType(source, R.id.nsv_balance, "field 'nsvBalance'", NestedScrollView.class);
    // This view is both stored on the fragment and made clickable, so it is fetched untyped first
    // and then cast; the description string names both uses for the error message.
    view = finder.findRequiredView(source, R.id.rl_withdraw_deposit_setting, "field 'rlWithdrawDepositSetting' and method 'onViewClicked'");
    target.rlWithdrawDepositSetting = finder.castView(view, R.id.rl_withdraw_deposit_setting, "field 'rlWithdrawDepositSetting'", RelativeLayout.class);
    viewWithdrawDepositSetting = view;
    // The debouncing listener suppresses rapid repeat taps, so one tap gives one onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlWithdrawDepositAccount = finder.findRequiredViewAsType(source, R.id.rl_withdraw_deposit_account, "field 'rlWithdrawDepositAccount'", RelativeLayout.class);
    target.etWithdrawDepositPrice = finder.findRequiredViewAsType(source, R.id.et_withdraw_deposit_price, "field 'etWithdrawDepositPrice'", AppCompatEditText.class);
    // tv_balance_back, tv_withdraw_deposit_modify and tv_confirm_withdraw_deposit are looked up
    // only for their click listeners and are not assigned to any fragment field.
    view = finder.findRequiredView(source, R.id.tv_balance_back, "method 'onViewClicked'");
    viewBalanceBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_withdraw_deposit_modify, "method 'onViewClicked'");
    viewWithdrawDepositModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm_withdraw_deposit, "method 'onViewClicked'");
    viewConfirmWithdrawDeposit = view;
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
    // Reading the field into a local first lets a second unbind() fail at once with
    // IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBalancePrice = null;
    target.tvWithdrawDepositName = null;
    target.tvWithdrawDepositNum = null;
    target.nsvBalance = null;
    target.rlWithdrawDepositSetting = null;
    target.rlWithdrawDepositAccount = null;
    target.etWithdrawDepositPrice = null;

    // Each listener is cleared before its reference is dropped; otherwise the view would keep the
    // anonymous listener, and through it the fragment.
    viewWithdrawDepositSetting.setOnClickListener(null);
    viewWithdrawDepositSetting = null;
    viewBalanceBack.setOnClickListener(null);
    viewBalanceBack = null;
    viewWithdrawDepositModify.setOnClickListener(null);
    viewWithdrawDepositModify = null;
    viewConfirmWithdrawDeposit.setOnClickListener(null);
    viewConfirmWithdrawDeposit = null;

    this.target = null;
  }
}
