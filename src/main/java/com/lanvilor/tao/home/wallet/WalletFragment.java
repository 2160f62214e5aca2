/*
 * Shows the account balance and opens the withdraw-account, transaction and balance screens.
 * onCreateView binds the views, wraps the scroll content in a DStateLayout and shows its loading
 * state. Every onResume then requests account info; the result either fills the price text and
 * shows the content, or switches to an error or no-network state. Retry on that state runs the
 * same load. Clicks from the four bound views all go through onViewClicked, which picks the action
 * by view id.
 */
package com.lanvilor.tao.home.wallet;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.home.net.user.UserApi;
import com.ethereal.deepstatelayout.DStateLayout;

import rx.Subscriber;

public class WalletFragment extends BaseFragment {
    /**
     * Returned by ButterKnife.bind and released in onDestroyView, so the bound view fields are
     * null once the view is destroyed.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_wallet_price)
    TextView tvWalletPrice;
    @BindView(R.id.nsv_wallet)
    NestedScrollView nsvWallet;
    private DStateLayout stateLayout;


    public static WalletFragment newInstance() {
        Bundle args = new Bundle();
        WalletFragment fragment = new WalletFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The state layout must be created after binding, because it wraps the bound nsvWallet.
        stateLayout = DStateLayout.wrap(nsvWallet);
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadBalance();
            }
        });
        stateLayout.showLoading();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on every resume refreshes the balance when the user comes back from a screen
        // started here.
        loadBalance();
    }

    private void loadBalance() {
        // cancelRequest() runs before the new subscription is stored, so the previous value in
        // subscription is handled before the field is overwritten.
        cancelRequest();
        subscription = UserApi.getInstance().getAccountInfo(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // isNetworkAvailable() decides which of the two state calls is made after a failed load.
                if (isNetworkAvailable()) {
                    stateLayout.showError();
                } else {
                    stateLayout.showNoNetwork();
                }

            }

            @Override
            public void onNext(Object o) {
                // The response arrives as Object and is cast to AccountInfo; any other type would
                // throw ClassCastException here.
                showAccountInfo((AccountInfo) o);

            }

            public void showAccountInfo(AccountInfo accountInfo) {
                // The balance is shown as a fixed escaped character followed by
                // getAccountBalance(), exactly as AccountInfo returns it, with no formatting.
                tvWalletPrice.setText("\uffe5" + accountInfo.getAccountBalance());
                stateLayout.showContent();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back is handed to the activity's own back handling and reported as consumed.
        _mActivity.onBackPressedSupport();
        return true;
    }


    @OnClick({R.id.rl_withdraw_deposit_setting, R.id.rl_transaction_detail, R.id.rl_go_withdraw_deposit, R.id.tv_wallet_back})
    public void onViewClicked(View view) {
        // All four ids share this handler; an id outside the list does nothing.
        switch (view.getId()) {
            case R.id.rl_withdraw_deposit_setting:
                start(WithdrawFragment.newInstance());
                break;
            case R.id.rl_transaction_detail:
                start(TransactionFragment.newInstance());
                break;
            case R.id.rl_go_withdraw_deposit:
                start(BalanceFragment.newInstance());
                break;
            case R.id.tv_wallet_back:
                onBackPressedSupport();
                break;
        }
    }
}
