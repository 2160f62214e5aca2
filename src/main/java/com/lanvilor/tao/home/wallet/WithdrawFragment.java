/*
 * Lets the user view, set, replace or remove the withdraw account. On each resume loadAccount
 * requests account info. A missing account name hides the account row and clears hasAccount;
 * otherwise the row shows the name and number. Saving reads the two edit fields and sends them
 * through saveAccount, after confirmation in a single reused ConfirmDialog when an account already
 * exists; deleting sends nulls. A save that gets a response reloads the account, while a failed
 * save only shows a toast.
 */
package com.lanvilor.tao.home.wallet;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.lanvilor.tao.view.ConfirmDialog;
import com.ethereal.deepstatelayout.DStateLayout;

import rx.Subscriber;

public class WithdrawFragment extends BaseFragment {

    @BindView(R.id.nsv_wallet)
    NestedScrollView nsvWallet;
    @BindView(R.id.tv_withdraw_deposit_name)
    TextView tvWithdrawDepositName;
    @BindView(R.id.tv_withdraw_deposit_num)
    TextView tvWithdrawDepositNum;
    @BindView(R.id.et_withdraw_name)
    AppCompatEditText etWithdrawName;
    @BindView(R.id.et_withdraw_num)
    AppCompatEditText etWithdrawNum;
    @BindView(R.id.ll_ipay_account)
    LinearLayout llIpayAccount;
    /**
     * Released in onDestroyView; the bound fields are null after that.
     */
    Unbinder unbinder;
    private DStateLayout stateLayout;
    /**
     * Set only by showAccountInfo and false until the first successful load, so a save before then
     * goes straight through without confirmation.
     */
    private boolean hasAccount;
    /**
     * Created on the first overwrite attempt and reused for later ones.
     */
    private ConfirmDialog confirmDialog;
    /**
     * These are fields, not locals, so the dialog's onConfirm reads the values from the latest
     * click even though its listener was made on an earlier one.
     */
    private String accountName;
    private String accountNum;

    public static WithdrawFragment newInstance() {
        Bundle args = new Bundle();
        WithdrawFragment fragment = new WithdrawFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_withdraw_deposit, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Created after binding because it wraps the bound nsvWallet; showLoading covers the
        // content until loadAccount reports back.
        stateLayout = DStateLayout.wrap(nsvWallet);
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAccount();
            }
        });
        stateLayout.showLoading();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps hasAccount and the account row in step with the latest
        // account info.
        loadAccount();
    }

    private void loadAccount() {
        // loadAccount and saveAccount share the one subscription field, and cancelRequest() runs
        // before it is overwritten.
        cancelRequest();
        subscription = UserApi.getInstance().getAccountInfo(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (isNetworkAvailable()) {
                    stateLayout.showError();
                } else {
                    stateLayout.showNoNetwork();
                }
            }

            @Override
            public void onNext(Object o) {
                showAccountInfo((AccountInfo) o);

            }

            public void showAccountInfo(AccountInfo accountInfo) {
                // Only the name is checked: an account with a name but a null number still counts
                // as present, and the number text is set to whatever getWithdrawAccountNum
                // returns.
                if (accountInfo.getWithdrawAccountName() == null) {
                    // The row's own visibility is checked, not isShown(), because the content may
                    // still be hidden behind the loading or error state.
                    if (llIpayAccount.getVisibility() != View.GONE) {
                        llIpayAccount.setVisibility(View.GONE);
                    }
                    hasAccount = false;
                } else {
                    tvWithdrawDepositName.setText(accountInfo.getWithdrawAccountName());
                    tvWithdrawDepositNum.setText(accountInfo.getWithdrawAccountNum());
                    llIpayAccount.setVisibility(View.VISIBLE);
                    hasAccount = true;
                }
                stateLayout.showContent();
            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back pops this fragment instead of passing to the activity's back handling, and is
        // reported as consumed.
        _mActivity.pop();
        return true;
    }

    @OnClick({R.id.tv_withdraw_back, R.id.rl_add_ipay_account, R.id.tv_withdraw_deposit_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw_back:
                onBackPressedSupport();
                break;
            case R.id.rl_add_ipay_account:
                // Both inputs are trimmed, so an entry of only spaces counts as empty and is
                // rejected with a toast.
                accountName = etWithdrawName.getText().toString().trim();
                accountNum = etWithdrawNum.getText().toString().trim();
                if (accountName.isEmpty()) {
                    Toast.makeText(_mActivity, "收款人姓名为空", Toast.LENGTH_SHORT).show();
                } else if (accountNum.isEmpty()) {
                    Toast.makeText(_mActivity, "支付宝账号为空", Toast.LENGTH_SHORT).show();
                } else {
                    // For example, after a load that returned a name, hasAccount is true, so this
                    // click only opens the dialog and saving waits for onConfirm; with no account
                    // it saves at once.
                    if (hasAccount) {
                        if (confirmDialog == null) {
                            confirmDialog = new ConfirmDialog(getContext(), "已有提现帐号,是否要覆盖当前帐号?");
                            confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                                @Override
                                public void onCancel() {
                                    confirmDialog.dismiss();
                                }

                                @Override
                                public void onConfirm() {
                                    // Saves before dismissing; accountName and accountNum here are
                                    // the fragment fields set on the last click.
                                    saveAccount(accountName, accountNum);
                                    confirmDialog.dismiss();
                                }
                            });
                        }
                        confirmDialog.show();
                    } else {
                        saveAccount(accountName, accountNum);
                    }

                }
                break;
            case R.id.tv_withdraw_deposit_del:
                // Deletion sends null for both values, with no confirmation and no check of
                // hasAccount.
                saveAccount(null, null);
                break;
        }
    }


    private void saveAccount(String accountName, String accountNum) {
        cancelRequest();
        // setAlipayAccount takes the number first and the name second, the reverse of
        // saveAccount's parameter order.
        subscription = UserApi.getInstance().setAlipayAccount(accountNum, accountName, new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(_mActivity, "用户帐号操作失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Object o) {
                handleSaveResponse((BaseResponse) o);

            }

            public void handleSaveResponse(BaseResponse baseResponse) {
                // The response body is not inspected; any response triggers a reload, and the
                // reload's cancelRequest() and new subscription replace this request's entry in
                // the shared field.
                loadAccount();
            }
        });

    }
}
