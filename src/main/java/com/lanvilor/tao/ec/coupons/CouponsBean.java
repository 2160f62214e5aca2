/*
 * A plain getter and setter holder for one coupon: its id, name, discount amount, validity text
 * and usage notes, all except the id kept as strings exactly as received; @Keep stops shrinking
 * from removing or renaming its members.
 */
package com.lanvilor.tao.ec.coupons;

import android.support.annotation.Keep;

/**
 * A coupon of the user (order-select-coupon).
 */
@Keep
public class CouponsBean {
    /**
     * The id that identifies this coupon.
     */
    private long couponId;
    private String couponName;
    private String subtractPrice;//减免金额
    private String useDate;//有效期
    private String introduction;//使用说明

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getSubtractPrice() {
        return subtractPrice;
    }

    public void setSubtractPrice(String subtractPrice) {
        this.subtractPrice = subtractPrice;
    }

    public String getUseDate() {
        return useDate;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
