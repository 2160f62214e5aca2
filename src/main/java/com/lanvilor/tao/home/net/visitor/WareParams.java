/*
 * Plain data holder that FastJson fills from the data member of the product/params response, with
 * three string fields and one int field. @Keep stops code shrinking from removing or renaming the
 * class and its members, which the reflection-based parsing depends on.
 */
package com.lanvilor.tao.home.net.visitor;

import android.support.annotation.Keep;

@Keep
public class WareParams {
    private String coupon;
    private String priceTrend;
    private String sameRecommend;
    private int isCollect;

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getPriceTrend() {
        return priceTrend;
    }

    public void setPriceTrend(String priceTrend) {
        this.priceTrend = priceTrend;
    }

    public String getSameRecommend() {
        return sameRecommend;
    }

    public void setSameRecommend(String sameRecommend) {
        this.sameRecommend = sameRecommend;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }
}
