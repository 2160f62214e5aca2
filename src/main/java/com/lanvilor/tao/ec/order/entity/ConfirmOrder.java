/*
 * Gathers three nested records plus one int field: a consignee's contact and address, one product
 * with its shop, price and stock, and a coupon with its prices and counters. Each class only
 * stores and returns values through paired getters and setters, with no checks, conversions or
 * links between fields. Object fields stay null and numeric fields stay zero until set, so a
 * caller reading a nested bean must be ready for null.
 */
package com.lanvilor.tao.ec.order.entity;

public class ConfirmOrder {

    /**
     * The three nested-bean fields hold whatever reference the setter was given, and the getters
     * return that same object, so edits made through a returned bean change this order's data.
     */
    private ConsigneeInfoBean consigneeInfo;
    private ProductDetailBean productDetail;
    private CouponVwBean couponVw;
    /**
     * Plain int with no range check; it reads 0 until setIsDelivery is called, and getIsDelivery
     * returns it unchanged.
     */
    private int isDelivery;
    public int getIsDelivery() {
        return isDelivery;
    }

    public void setIsDelivery(int isDelivery) {
        this.isDelivery = isDelivery;
    }
    public ConsigneeInfoBean getConsigneeInfo() {
        return consigneeInfo;
    }

    public void setConsigneeInfo(ConsigneeInfoBean consigneeInfo) {
        this.consigneeInfo = consigneeInfo;
    }

    public ProductDetailBean getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(ProductDetailBean productDetail) {
        this.productDetail = productDetail;
    }

    public CouponVwBean getCouponVw() {
        return couponVw;
    }

    public void setCouponVw(CouponVwBean couponVw) {
        this.couponVw = couponVw;
    }

    /**
     * A separate type from OrderDetail.ConsigneeInfoBean despite the matching field names; this
     * one has no parcelSize, and neither class converts to the other.
     */
    public static class ConsigneeInfoBean {

        private String consignee;
        private String phone;
        private String address;
        private String areaName;
        /**
         * Stored as a long, so ids beyond the int range keep their value; it defaults to 0.
         */
        private long receiverId;

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public long getReceiverId() {
            return receiverId;
        }

        public void setReceiverId(long receiverId) {
            this.receiverId = receiverId;
        }
    }

    public static class ProductDetailBean {
        /**
         * shopMsgId is a long while shopId below is an int, so the two ids have different ranges
         * and cannot be assigned to each other without a cast.
         */
        private long shopMsgId;
        private String shopName;
        private String productName;
        private String skuName;
        /**
         * No lower bound is enforced, so the setter accepts negative values as given.
         */
        private int stock;
        /**
         * Kept as a double with no rounding or currency handling, so a value such as 0.1 is held
         * only approximately.
         */
        private double payPrice;
        private String imgUrl;
        private int shopId;

        public long getShopMsgId() {
            return shopMsgId;
        }

        public void setShopMsgId(long shopMsgId) {
            this.shopMsgId = shopMsgId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public double getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(double payPrice) {
            this.payPrice = payPrice;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }
    }

    /**
     * Mixes numeric and text forms of prices: price and subtractPrice are Strings, and actualPrice
     * is a double that sits beside its own String form, actualPriceStr. Nothing in this class
     * keeps actualPrice and actualPriceStr consistent, so a caller that sets one must set the
     * other itself.
     */
    public static class CouponVwBean {
        private int couponCodeId;
        private String couponName;
        private String introduction;
        private int isDefault;
        private String useCondition;
        /**
         * ableUseNum, isTimeOutNum and notAbleUseNum are three independent ints; no total is
         * derived from them, and none is checked against another.
         */
        private int ableUseNum;
        private int isTimeOutNum;
        private int notAbleUseNum;
        private String price;
        private String subtractPrice;
        private String useDate;
        /**
         * couponId and couponCodeId are two separate int fields, and setting one never changes the
         * other.
         */
        private int couponId;
        private int isExemption;
        private double actualPrice;
        private String actualPriceStr;

        public int getCouponCodeId() {
            return couponCodeId;
        }

        public void setCouponCodeId(int couponCodeId) {
            this.couponCodeId = couponCodeId;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public int getIsTimeOutNum() {
            return isTimeOutNum;
        }

        public void setIsTimeOutNum(int isTimeOutNum) {
            this.isTimeOutNum = isTimeOutNum;
        }

        public int getNotAbleUseNum() {
            return notAbleUseNum;
        }

        public void setNotAbleUseNum(int notAbleUseNum) {
            this.notAbleUseNum = notAbleUseNum;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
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

        public int getIsExemption() {
            return isExemption;
        }

        public void setIsExemption(int isExemption) {
            this.isExemption = isExemption;
        }

        public double getActualPrice() {
            return actualPrice;
        }

        public void setActualPrice(double actualPrice) {
            this.actualPrice = actualPrice;
        }

        public String getActualPriceStr() {
            return actualPriceStr;
        }

        public void setActualPriceStr(String actualPriceStr) {
            this.actualPriceStr = actualPriceStr;
        }


        public int getCouponId() {
            return couponId;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        /**
         * useCondition is plain text; it is not parsed here or compared with any price.
         */
        public String getUseCondition() {
            return useCondition;
        }

        public void setUseCondition(String useCondition) {
            this.useCondition = useCondition;
        }

        public int getAbleUseNum() {
            return ableUseNum;
        }

        public void setAbleUseNum(int ableUseNum) {
            this.ableUseNum = ableUseNum;
        }
    }
}
