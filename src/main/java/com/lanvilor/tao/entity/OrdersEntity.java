/*
 * Holds one reply made of a state code, a state message and a page of orders. Each order item
 * joins the order's id and status, its shop, its product and sku, price and count figures, the pay
 * method and activity type, two int markers, a comment id, and several strings that travel with
 * the order: encryptedOrder, prepayid, noncestr, timestamp and package_. A caller reaches the
 * items through getData() and then getItems(). Either may be null. All values are stored exactly
 * as set, with no checks or derived fields, so any rule tying status, price or count together lies
 * outside this class.
 */
package com.lanvilor.tao.entity;

import android.support.annotation.Keep;

import java.util.List;

/**
 * A page of the user's orders.
 */
@Keep
public class OrdersEntity {
    private int state;
    private String stateMsg;
    /**
     * Null until set; check before reading the page.
     */
    private DataBean data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStateMsg() {
        return stateMsg;
    }

    public void setStateMsg(String stateMsg) {
        this.stateMsg = stateMsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean {
        /**
         * pageId and pageTotal are kept as given, with no check that one lies within the other.
         */
        private int pageId;
        private int pageTotal;
        /**
         * getItems returns this reference itself, not a copy.
         */
        private List<ItemsBean> items;

        public int getPageId() {
            return pageId;
        }

        public void setPageId(int pageId) {
            this.pageId = pageId;
        }

        public int getPageTotal() {
            return pageTotal;
        }

        public void setPageTotal(int pageTotal) {
            this.pageTotal = pageTotal;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One order row. Every field is plain storage with no link between fields, so for example
         * statusName is not worked out from orderStatu and amount is not worked out from payPrice
         * and paySum.
         */
        @Keep
        public static class ItemsBean {
            /**
             * Long, like shopId, productId, packClusterId and commentId, so these ids may exceed
             * the int range.
             */
            private long orderId;
            /**
             * Int status code; statusName next to it is a separate string that may disagree with
             * it, since nothing keeps the two in step.
             */
            private int orderStatu;
            private String statusName;
            private long shopId;
            private String shopName;
            private long productId;
            private String productName;
            private String productInfo;
            private String skuName;
            private String imgUrl;
            /**
             * Fractional value held as double, unlike paySum below, which is a whole count.
             */
            private double payPrice;
            private int paySum;
            /**
             * A separate double from payPrice; nothing here computes one from the other.
             */
            private double amount;
            private long packClusterId;
            /**
             * Int codes whose meanings are not given here; any int is accepted.
             */
            private int payMethod;
            private int activityType;
            /**
             * Int, not boolean, so any value is accepted, not only 0 and 1; both read 0 when
             * unset.
             */
            private int isLucky;
            private int isAppend;
            /**
             * Reads 0 when never set, so an unset id looks the same as an id of 0.
             */
            private long commentId;
            /**
             * Opaque text stored and returned unchanged; this class never reads or changes its
             * content.
             */
            private String encryptedOrder;
            /**
             * These four strings are kept as received and read back through their getters.
             * timestamp is text here, not a number, so nothing parses it.
             */
            private String prepayid;
            private String noncestr;
            private String timestamp;
            private String package_;

            public long getOrderId() {
                return orderId;
            }

            public void setOrderId(long orderId) {
                this.orderId = orderId;
            }

            public int getOrderStatu() {
                return orderStatu;
            }

            public void setOrderStatu(int orderStatu) {
                this.orderStatu = orderStatu;
            }

            public String getStatusName() {
                return statusName;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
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

            public long getProductId() {
                return productId;
            }

            public void setProductId(long productId) {
                this.productId = productId;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getProductInfo() {
                return productInfo;
            }

            public void setProductInfo(String productInfo) {
                this.productInfo = productInfo;
            }

            public String getSkuName() {
                return skuName;
            }

            public void setSkuName(String skuName) {
                this.skuName = skuName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public double getPayPrice() {
                return payPrice;
            }

            public void setPayPrice(double payPrice) {
                this.payPrice = payPrice;
            }

            public int getPaySum() {
                return paySum;
            }

            public void setPaySum(int paySum) {
                this.paySum = paySum;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public long getPackClusterId() {
                return packClusterId;
            }

            public void setPackClusterId(long packClusterId) {
                this.packClusterId = packClusterId;
            }

            public int getPayMethod() {
                return payMethod;
            }

            public void setPayMethod(int payMethod) {
                this.payMethod = payMethod;
            }

            public int getActivityType() {
                return activityType;
            }

            public void setActivityType(int activityType) {
                this.activityType = activityType;
            }

            public int getIsLucky() {
                return isLucky;
            }

            public void setIsLucky(int isLucky) {
                this.isLucky = isLucky;
            }

            public int getIsAppend() {
                return isAppend;
            }

            public void setIsAppend(int isAppend) {
                this.isAppend = isAppend;
            }

            public long getCommentId() {
                return commentId;
            }

            public void setCommentId(long commentId) {
                this.commentId = commentId;
            }

            public String getEncryptedOrder() {
                return encryptedOrder;
            }

            public void setEncryptedOrder(String encryptedOrder) {
                this.encryptedOrder = encryptedOrder;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public void setPrepayid(String prepayid) {
                this.prepayid = prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public void setNoncestr(String noncestr) {
                this.noncestr = noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            /**
             * The getter and setter keep the trailing underscore of the field name.
             */
            public String getPackage_() {
                return package_;
            }

            public void setPackage_(String package_) {
                this.package_ = package_;
            }
        }
    }
}
