package com.lanvilor.tao.ec.refund;

import android.support.annotation.Keep;

import java.util.List;

/**
 * The ware of an order to refund and the most that can be refunded (getRefundProductInfo). When
 * a refund is being modified, the earlier reason, phone, explanation and image urls come along.
 */
@Keep
public class RefundProduct {
    private String imgUrl;
    private String productName;
    private double amount;
    private String phone;
    private String reason;
    private String refundExplain;
    private List<String> imgs;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRefundExplain() {
        return refundExplain;
    }

    public void setRefundExplain(String refundExplain) {
        this.refundExplain = refundExplain;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
