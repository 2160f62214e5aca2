package com.lanvilor.tao.home.wallet;

import android.support.annotation.Keep;

/**
 * One entry of the wallet's transaction details: type 1 is a shopping rebate, any other a
 * promotion rebate.
 */
@Keep
public class TransactionDetail {

    private int type;
    private String time;
    private String money;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
