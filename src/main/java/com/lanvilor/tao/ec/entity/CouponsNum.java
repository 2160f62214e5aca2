/*
 * Holds two coupon counts, the usable ones and the ones that cannot be used, as plain int fields
 * with getters and setters; both start at zero.
 */
package com.lanvilor.tao.ec.entity;

public class CouponsNum {
    private int ableUseNum;

    private int notAbleUseNum;

    public int getAbleUseNum() {
        return ableUseNum;
    }

    public void setAbleUseNum(int ableUseNum) {
        this.ableUseNum = ableUseNum;
    }

    public int getNotAbleUseNum() {
        return notAbleUseNum;
    }

    public void setNotAbleUseNum(int notAbleUseNum) {
        this.notAbleUseNum = notAbleUseNum;
    }
}
