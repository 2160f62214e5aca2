/*
 * Shows the wallet balance and the withdrawal account, and submits a withdrawal after checking the
 * typed amount locally. onCreateView wraps the scroll view in a state layout that shows loading.
 * Every onResume and every retry call loadAccountInfo, which fills the views and switches to
 * content, or switches to an error or no-network view. Clicks either open WithdrawFragment, go
 * back, or run withdraw(). withdraw() reads the stored accountInfo, so it relies on a load having
 * succeeded first.
 */
package com.lanvilor.tao.home.wallet;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.ec.net.BaseResponse;
import com.lanvilor.tao.home.net.user.UserApi;
import com.ethereal.deepstatelayout.DStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import rx.Subscriber;

public class BalanceFragment extends BaseFragment {

    /**
     * Last account info delivered by loadAccountInfo; stays null until the first successful load.
     */
    private AccountInfo accountInfo;

    /**
     * Wraps nsvBalance and switches between the loading, error, no-network and content views.
     */
    private DStateLayout stateLayout;

    @BindView(R.id.tv_balance_price)
    TextView tvBalancePrice;
    @BindView(R.id.rl_withdraw_deposit_setting)
    RelativeLayout rlWithdrawDepositSetting;
    @BindView(R.id.tv_withdraw_deposit_name)
    TextView tvWithdrawDepositName;
    @BindView(R.id.tv_withdraw_deposit_num)
    TextView tvWithdrawDepositNum;
    @BindView(R.id.rl_withdraw_deposit_account)
    RelativeLayout rlWithdrawDepositAccount;
    @BindView(R.id.et_withdraw_deposit_price)
    AppCompatEditText etWithdrawDepositPrice;
    @BindView(R.id.nsv_balance)
    NestedScrollView nsvBalance;

    Unbinder unbinder;

    public static BalanceFragment newInstance() {

        Bundle args = new Bundle();
        BalanceFragment fragment = new BalanceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_balance, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must come after bind, because nsvBalance is only injected by ButterKnife.bind.
        stateLayout = DStateLayout.wrap(nsvBalance);
        // Retry reruns the same load that onResume uses.
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                loadAccountInfo();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Loading stays visible until showAccountInfo shows content or onError shows an error
        // view.
        stateLayout.showLoading();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, not only when it is first created.
        loadAccountInfo();
    }

    private void loadAccountInfo() {
        // Called before the shared subscription field is overwritten, so the earlier request is
        // not left attached to it.
        cancelRequest();
        subscription = UserApi.getInstance().getAccountInfo(new Subscriber<AccountInfo>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Picks which failure view to show: the generic error when the network is up, the
                // no-network view otherwise.
                if (isNetworkAvailable())
                    stateLayout.showError();
                else stateLayout.showNoNetwork();
            }

            @Override
            public void onNext(AccountInfo info) {
                showAccountInfo(info);
            }
        });
    }

    private void showAccountInfo(AccountInfo info) {
        accountInfo = info;
        // The double is appended as Java prints it, after a fixed leading symbol: a balance of
        // 12.5 shows as "12.5", and a balance of 10 shows as "10.0".
        tvBalancePrice.setText("\uffe5" + info.getAccountBalance());
        // A null name means no withdrawal account is set, so only the setup row shows. An empty
        // name takes the else branch and shows a blank account row, whereas withdraw() treats an
        // empty name as unset.
        if (info.getWithdrawAccountName() == null) {
            rlWithdrawDepositSetting.setVisibility(View.VISIBLE);
            rlWithdrawDepositAccount.setVisibility(View.GONE);
        } else {
            rlWithdrawDepositSetting.setVisibility(View.GONE);
            tvWithdrawDepositName.setText(info.getWithdrawAccountName());
            tvWithdrawDepositNum.setText(info.getWithdrawAccountNum());
            rlWithdrawDepositAccount.setVisibility(View.VISIBLE);
        }
        // Content appears only after the data is filled in.
        stateLayout.showContent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true marks the back press as handled here after popping this fragment.
        _mActivity.pop();
        return true;
    }

    @OnClick({R.id.tv_balance_back, R.id.rl_withdraw_deposit_setting, R.id.tv_withdraw_deposit_modify, R.id.tv_confirm_withdraw_deposit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_balance_back:
                onBackPressedSupport();
                break;
            // The setup row and the modify link both open the same WithdrawFragment.
            case R.id.rl_withdraw_deposit_setting:
                start(WithdrawFragment.newInstance());
                break;
            case R.id.tv_withdraw_deposit_modify:
                start(WithdrawFragment.newInstance());
                break;
            case R.id.tv_confirm_withdraw_deposit:
                withdraw();
                break;
        }
    }

    private void withdraw() {
        // The checks run in order; the first failing check shows its message and stops the
        // withdrawal, and only input that passes all of them reaches the server.
        if (accountInfo.getWithdrawAccountName() == null || accountInfo.getWithdrawAccountName().isEmpty()) {
            Toast.makeText(_mActivity, "请先设置提现账户", Toast.LENGTH_SHORT).show();
            return;
        }
        // Trimmed, so input made only of spaces counts as empty.
        String amount = etWithdrawDepositPrice.getText().toString().trim();
        if (amount.isEmpty()) {
            Toast.makeText(_mActivity, "提款金额不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // This parse only rejects malformed text; the checks below parse the string again.
        try {
            Double.valueOf(amount);
        } catch (NumberFormatException e) {
            Toast.makeText(_mActivity, "提款金额格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        // The balance check comes first. With a balance of 100, "150" fails here and "5" fails the
        // minimum check. With a balance of 80000, "60000" fails the maximum check. Exactly 10 and
        // exactly 50000 pass.
        if (Double.valueOf(amount) > accountInfo.getAccountBalance()) {
            Toast.makeText(_mActivity, "提款金额大于账户余额", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Double.valueOf(amount) < 10) {
            Toast.makeText(_mActivity, "提款金额不能小于10元", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Double.valueOf(amount) > 50000) {
            Toast.makeText(_mActivity, "提款金额不能大于50000元", Toast.LENGTH_SHORT).show();
            return;
        }
        cancelRequest();
        // The trimmed string is sent as typed, not the parsed double.
        subscription = UserApi.getInstance().withdrawCash(amount, new Subscriber<BaseResponse>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Any failure of the request shows one generic failure message.
                Toast.makeText(_mActivity, "提现失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                onWithdrawResult(baseResponse);
            }
        });
    }

    private void onWithdrawResult(BaseResponse response) {
        // The server message is shown only for states 0 and 1; any other state gives no visible
        // feedback.
        if (response.getState() == 1 || response.getState() == 0) {
            Toast.makeText(_mActivity, response.getStateMsg(), Toast.LENGTH_SHORT).show();
        }
    }

}
