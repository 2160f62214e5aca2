/*
 * Holds one refund record: product, shop, amount, reason, contact phone, application time, ids, a
 * status text and a list of RefundsDetailsInfoBean entries that RefundDetailAdapter turns into one
 * row each. Every field is private with a plain getter and setter and no checks, so any string may
 * be null and any number may be zero. @Keep stops code shrinking from removing or renaming the
 * class and its nested class.
 */
package com.lanvilor.tao.ec.refund;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class RefundDetail {
    private String afterStatusInfo;
    private String productImage;
    private String productName;
    /**
     * Stored as a double, so amounts such as 0.1 are binary approximations and may not print as
     * typed.
     */
    private double refundsMoney;
    private String refundsReason;
    private String refundsPhone;
    /**
     * Time is kept as text; nothing here parses it or checks its format.
     */
    private String applyTime;
    /**
     * refundsId, orderId and shopId stay 0 until a setter is called.
     */
    private long refundsId;
    private long orderId;
    private long shopId;
    private String shopName;
    /**
     * Stored and returned by reference, so a caller changing the list passed in or the list
     * returned changes this record's list too.
     */
    private List<RefundsDetailsInfoBean> refundsDetailsInfo;

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getRefundsPhone() {
        return refundsPhone;
    }

    public void setRefundsPhone(String refundsPhone) {
        this.refundsPhone = refundsPhone;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public double getRefundsMoney() {
        return refundsMoney;
    }

    public void setRefundsMoney(double refundsMoney) {
        this.refundsMoney = refundsMoney;
    }

    public String getRefundsReason() {
        return refundsReason;
    }

    public void setRefundsReason(String refundsReason) {
        this.refundsReason = refundsReason;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public long getRefundsId() {
        return refundsId;
    }

    public void setRefundsId(long refundsId) {
        this.refundsId = refundsId;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getAfterStatusInfo() {
        return afterStatusInfo;
    }

    public void setAfterStatusInfo(String afterStatusInfo) {
        this.afterStatusInfo = afterStatusInfo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public List<RefundsDetailsInfoBean> getRefundsDetailsInfo() {
        return refundsDetailsInfo;
    }

    public void setRefundsDetailsInfo(List<RefundsDetailsInfoBean> refundsDetailsInfo) {
        this.refundsDetailsInfo = refundsDetailsInfo;
    }

    /**
     * Quotes every string field except shopName, and prints the list through its own toString.
     * Because the nested bean has no toString, its entries appear in Object's default form.
     */
    @Override
    public String toString() {
        return "RefundDetail{" +
                "afterStatusInfo='" + afterStatusInfo + '\'' +
                ", productImage='" + productImage + '\'' +
                ", productName='" + productName + '\'' +
                ", refundsMoney=" + refundsMoney +
                ", refundsReason='" + refundsReason + '\'' +
                ", refundsPhone='" + refundsPhone + '\'' +
                ", applyTime='" + applyTime + '\'' +
                ", refundsId=" + refundsId +
                ", orderId=" + orderId +
                ", shopId=" + shopId +
                ", shopName=" + shopName +
                ", refundsDetailsInfo=" + refundsDetailsInfo +
                '}';
    }

    /**
     * One entry of refundsDetailsInfo; RefundView.bindData reads each of its fields and shows or
     * hides a matching text view.
     */
    @Keep
    public static class RefundsDetailsInfoBean {
        /**
         * A value of 0 or below hides the amount row in the adapter.
         */
        private double refundsMoney;
        private String applyTime;
        private String refundsReason;
        private String refundsInfo;
        /**
         * Null hides the reject row; any other value is shown after a fixed label.
         */
        private String rejectReason;

        public String getRejectReason() {
            return rejectReason;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        public double getRefundsMoney() {
            return refundsMoney;
        }

        public void setRefundsMoney(double refundsMoney) {
            this.refundsMoney = refundsMoney;
        }

        public String getRefundsReason() {
            return refundsReason;
        }

        public void setRefundsReason(String refundsReason) {
            this.refundsReason = refundsReason;
        }

        public String getRefundsInfo() {
            return refundsInfo;
        }

        public void setRefundsInfo(String refundsInfo) {
            this.refundsInfo = refundsInfo;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }
    }
}
