/*
 * Plain data holder for the wallet: the account balance plus the name and number of the withdrawal
 * account, read and written through getters and setters.
 */
package com.lanvilor.tao.home.wallet;

import android.support.annotation.Keep;

@Keep
public class AccountInfo {

    private double accountBalance;

    private String withdrawAccountName;

    private String withdrawAccountNum;

    public double getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(double accountBalance) {
        this.accountBalance = accountBalance;
    }

    public String getWithdrawAccountName() {
        return withdrawAccountName;
    }

    public void setWithdrawAccountName(String withdrawAccountName) {
        this.withdrawAccountName = withdrawAccountName;
    }

    public String getWithdrawAccountNum() {
        return withdrawAccountNum;
    }

    public void setWithdrawAccountNum(String withdrawAccountNum) {
        this.withdrawAccountNum = withdrawAccountNum;
    }
}
