/*
 * Row model for the coupon list. itemType picks the holder in CouponsListAdapter; coupon rows
 * carry a CouponsBean and header rows only a message, leaving the other field null.
 */
package com.lanvilor.tao.ec.coupons;

import android.support.annotation.Keep;

@Keep
public class Coupons {
    /**
     * These three values are what getItemViewType returns and onCreateViewHolder switches on.
     */
    public static final int COUPONS_UNUSABLE = 2;
    public static final int COUPONS_USABLE = 1;
    public static final int HEADER = 0;
    private int itemType;
    private CouponsBean couponsBean;
    private String msg;

    public Coupons(int itemType, CouponsBean couponsBean) {
        this.itemType = itemType;
        this.couponsBean = couponsBean;
    }

    public Coupons(int itemType, String msg) {
        this.itemType = itemType;
        this.msg = msg;
    }

    public int getItemType() {
        return itemType;
    }

    public CouponsBean getCouponsBean() {
        return couponsBean;
    }

    public String getMsg() {
        return msg;
    }
}
