/*
 * Holds the parts of one order as a tree of plain records: consignee, delivery, a list of product
 * lines and a list of order records, plus two int fields. Only the product-line type can be
 * written to and rebuilt from an Android Parcel, using writeToParcel and a protected constructor
 * that reads fields in the same order, reached through CREATOR. The other classes just store and
 * return values. Lists and nested beans are kept by reference, and unset fields are null or zero.
 */
package com.lanvilor.tao.ec.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderDetail {


    /**
     * Plain int stored as given; it reads 0 until setIsAppend is called.
     */
    private int isAppend;

    /**
     * This is an int, whereas OrderDetaisBean.paymentMethod is a String, so the two cannot be
     * assigned to each other without a conversion.
     */
    private int paymentMethod;
    private ConsigneeInfoBean consigneeInfo;
    private DeliveryDetaisBean deliveryDetais;
    /**
     * Both lists are held and returned by reference, so adding to the list from getProductDetais
     * changes this order. Each list is null, not empty, until its setter runs.
     */
    private List<ProductDetaisBean> productDetais;
    private List<OrderDetaisBean> orderDetais;

    public int getIsAppend() {
        return isAppend;
    }

    public void setIsAppend(int isAppend) {
        this.isAppend = isAppend;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public ConsigneeInfoBean getConsigneeInfo() {
        return consigneeInfo;
    }

    public void setConsigneeInfo(ConsigneeInfoBean consigneeInfo) {
        this.consigneeInfo = consigneeInfo;
    }

    public DeliveryDetaisBean getDeliveryDetais() {
        return deliveryDetais;
    }

    public void setDeliveryDetais(DeliveryDetaisBean deliveryDetais) {
        this.deliveryDetais = deliveryDetais;
    }

    public List<ProductDetaisBean> getProductDetais() {
        return productDetais;
    }

    public void setProductDetais(List<ProductDetaisBean> productDetais) {
        this.productDetais = productDetais;
    }

    public List<OrderDetaisBean> getOrderDetais() {
        return orderDetais;
    }

    public void setOrderDetais(List<OrderDetaisBean> orderDetais) {
        this.orderDetais = orderDetais;
    }

    /**
     * A distinct type from ConfirmOrder.ConsigneeInfoBean that adds the int parcelSize; this class
     * is not Parcelable, and parcelSize is just a stored int.
     */
    public static class ConsigneeInfoBean {

        private String consignee;
        private String phone;
        private String address;
        private String areaName;
        private long receiverId;
        private int parcelSize;

        public int getParcelSize() {
            return parcelSize;
        }

        public void setParcelSize(int parcelSize) {
            this.parcelSize = parcelSize;
        }

        public long getReceiverId() {
            return receiverId;
        }

        public void setReceiverId(long receiverId) {
            this.receiverId = receiverId;
        }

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
    }

    /**
     * Two Strings stored as given; both are null until set.
     */
    public static class DeliveryDetaisBean {

        private String deliveryNo;
        private String deliveryName;

        public String getDeliveryNo() {
            return deliveryNo;
        }

        public void setDeliveryNo(String deliveryNo) {
            this.deliveryNo = deliveryNo;
        }

        public String getDeliveryName() {
            return deliveryName;
        }

        public void setDeliveryName(String deliveryName) {
            this.deliveryName = deliveryName;
        }
    }

    /**
     * Implements Parcelable, so it can be placed in an Intent or Bundle. A Parcel carries no field
     * names, only position, which is why the writes in writeToParcel and the reads in the Parcel
     * constructor must match field by field.
     */
    public static class ProductDetaisBean implements Parcelable {
        private String shopName;
        private String productName;
        private String skuName;
        private int paySum;
        private double amount;
        private double payPrice;
        private long shopId;
        private long productId;
        private String imgUrl;
        private String encryptedOrder;
        private long packClusterId;
        private long orderId;
        /**
         * activityType and specialId are boxed so they can hold null. The parcel code moves them
         * with writeValue and readValue, which keep a null as null, while the primitive fields
         * always carry a number.
         */
        private Integer activityType;
        private Long specialId;
        /**
         * initiator, commentId and isLucky are not written to the parcel, so a copy rebuilt
         * through CREATOR holds false, 0 and 0 in them, whatever the source held.
         */
        private boolean initiator;
        private long commentId;

        public long getCommentId() {
            return commentId;
        }

        public void setCommentId(long commentId) {
            this.commentId = commentId;
        }

        private int isLucky;

        public int getIsLucky() {
            return isLucky;
        }

        public void setIsLucky(int isLucky) {
            this.isLucky = isLucky;
        }


        /**
         * Returns the static CREATOR field itself, not a new Creator.
         */
        public static Creator<ProductDetaisBean> getCREATOR() {
            return CREATOR;
        }

        public boolean isInitiator() {
            return initiator;
        }

        public void setInitiator(boolean initiator) {
            this.initiator = initiator;
        }

        public Long getSpecialId() {
            return specialId;
        }

        public void setSpecialId(Long specialId) {
            this.specialId = specialId;
        }

        public Integer getActivityType() {
            return activityType;
        }

        public void setActivityType(Integer activityType) {
            this.activityType = activityType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getEncryptedOrder() {
            return encryptedOrder;
        }

        public void setEncryptedOrder(String encryptedOrder) {
            this.encryptedOrder = encryptedOrder;
        }

        public long getPackClusterId() {
            return packClusterId;
        }

        public void setPackClusterId(long packClusterId) {
            this.packClusterId = packClusterId;
        }

        public long getOrderId() {
            return orderId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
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

        public double getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(double payPrice) {
            this.payPrice = payPrice;
        }

        public long getShopId() {
            return shopId;
        }

        public void setShopId(long shopId) {
            this.shopId = shopId;
        }

        public long getProductId() {
            return productId;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        /**
         * Returning 0 means the flattened form holds no special objects such as file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes fourteen values in a fixed order: three Strings, paySum, the two doubles, shopId,
         * productId, imgUrl, encryptedOrder, packClusterId, orderId, and finally the two boxed
         * values. The Parcel constructor reads them back in exactly this order, so inserting,
         * removing or swapping a write without the matching read shifts every later value into the
         * wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.shopName);
            dest.writeString(this.productName);
            dest.writeString(this.skuName);
            dest.writeInt(this.paySum);
            dest.writeDouble(this.amount);
            dest.writeDouble(this.payPrice);
            dest.writeLong(this.shopId);
            dest.writeLong(this.productId);
            dest.writeString(this.imgUrl);
            dest.writeString(this.encryptedOrder);
            dest.writeLong(this.packClusterId);
            dest.writeLong(this.orderId);
            // writeValue tags the value with its type and accepts null. writeInt and writeLong
            // would need an unboxed value, and unboxing a null throws NullPointerException.
            dest.writeValue(this.activityType);
            dest.writeValue(this.specialId);
        }

        /**
         * The no-argument constructor leaves every field at its default, and the setters fill it
         * in.
         */
        public ProductDetaisBean() {
        }

        /**
         * Reads in the same order that writeToParcel wrote. For example, reading orderId before
         * packClusterId would swap the two ids without raising any error.
         */
        protected ProductDetaisBean(Parcel in) {
            this.shopName = in.readString();
            this.productName = in.readString();
            this.skuName = in.readString();
            this.paySum = in.readInt();
            this.amount = in.readDouble();
            this.payPrice = in.readDouble();
            this.shopId = in.readLong();
            this.productId = in.readLong();
            this.imgUrl = in.readString();
            this.encryptedOrder = in.readString();
            this.packClusterId = in.readLong();
            this.orderId = in.readLong();
            // readValue returns Object, so the result is cast back to the boxed type. The boxed
            // type's class loader is passed, and a null written earlier comes back as null.
            this.activityType = (Integer) in.readValue(Integer.class.getClassLoader());
            this.specialId = (Long) in.readValue(Long.class.getClassLoader());
        }

        /**
         * The framework uses this to rebuild instances. createFromParcel hands the parcel to the
         * protected constructor, and newArray returns an array of the requested size with every
         * slot null.
         */
        public static final Creator<ProductDetaisBean> CREATOR = new Creator<ProductDetaisBean>() {
            @Override
            public ProductDetaisBean createFromParcel(Parcel source) {
                return new ProductDetaisBean(source);
            }

            @Override
            public ProductDetaisBean[] newArray(int size) {
                return new ProductDetaisBean[size];
            }
        };
    }

    /**
     * Every field is a String, including paymentMethod and the four time or date values, and each
     * is stored exactly as the text passed in, with no parsing or format check.
     */
    public static class OrderDetaisBean {

        private String orderSn;
        private String paymentMethod;
        private String orderTime;
        private String finishedDate;
        private String deliveryTime;
        private String receivedTime;

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        public void setPaymentMethod(String paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getFinishedDate() {
            return finishedDate;
        }

        public void setFinishedDate(String finishedDate) {
            this.finishedDate = finishedDate;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public String getReceivedTime() {
            return receivedTime;
        }

        public void setReceivedTime(String receivedTime) {
            this.receivedTime = receivedTime;
        }
    }
}
