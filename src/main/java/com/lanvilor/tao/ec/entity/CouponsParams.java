/*
 * Carries the ids and quantity for a coupon request so they can be passed between Android
 * components as a Parcelable. Values are set only by a constructor, since there are no setters.
 * writeToParcel and the Parcel constructor must keep the same order of types (long, long, int,
 * int, long, long), because a Parcel stores values without field names.
 */
package com.lanvilor.tao.ec.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponsParams implements Parcelable{
    private long productId;

    private long shopId;

    private int quantity;

    private int orderType;

    private long coupId;
    private long specialId;

    /**
     * The parameter order differs from the field order. For example, new CouponsParams(5, 1, 100,
     * 20, 2, 0) sets coupId 5, orderType 1, productId 100, shopId 20, quantity 2 and specialId 0.
     */
    public CouponsParams(long coupId,int orderType,long productId, long shopId, int quantity, long specialId) {
        this.productId = productId;
        this.shopId = shopId;
        this.quantity = quantity;
        this.orderType = orderType;
        this.coupId = coupId;
        this.specialId = specialId;
    }

    @Override
    public String toString() {
        return "CouponsParams{" +
                "productId=" + productId +
                ", shopId=" + shopId +
                ", quantity=" + quantity +
                ", orderType=" + orderType +
                ", coupId=" + coupId +
                ", specialId=" + specialId +
                '}';
    }

    public long getSpecialId() {
        return specialId;
    }

    public long getProductId() {
        return productId;
    }

    public long getShopId() {
        return shopId;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getOrderType() {
        return orderType;
    }

    public long getCoupId() {
        return coupId;
    }

    @Override
    public int describeContents() {
        // Returns zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the reads in the Parcel constructor exactly; swapping two
        // longs would silently exchange their values.
        dest.writeLong(this.productId);
        dest.writeLong(this.shopId);
        dest.writeInt(this.quantity);
        dest.writeInt(this.orderType);
        dest.writeLong(this.coupId);
        dest.writeLong(this.specialId);
    }

    /**
     * Android rebuilds instances through this public static CREATOR field, which delegates to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<CouponsParams> CREATOR = new Parcelable.Creator<CouponsParams>() {
        @Override
        public CouponsParams createFromParcel(Parcel source) {
            return new CouponsParams(source);
        }

        @Override
        public CouponsParams[] newArray(int size) {
            return new CouponsParams[size];
        }
    };

    /**
     * Reads the values back in the same order writeToParcel wrote them.
     */
    protected CouponsParams(Parcel in) {
        this.productId = in.readLong();
        this.shopId = in.readLong();
        this.quantity = in.readInt();
        this.orderType = in.readInt();
        this.coupId = in.readLong();
        this.specialId = in.readLong();
    }
}
