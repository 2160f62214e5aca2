/*
 * A plain holder for one ware card on the shop home lists: id, name, image, price and the count
 * already bought in groups; @Keep stops shrinking from removing or renaming its members.
 */
package com.lanvilor.tao.ec.entity;

import android.support.annotation.Keep;

/**
 * A ware card of the shop home lists (commendation, buy-now, daily-new).
 */
@Keep
public class HomeItemWare {
    private long productId;//商品id
    private String productName;//商品名字
    private String productImage;//商品图片
    /**
     * A double price, so any shown amount comes from formatting this value.
     */
    private double price;//商品价格
    /**
     * Held as a long count of pieces.
     */
    private long purchasedQuantity;//已团件数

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

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public long getPurchasedQuantity() {
        return purchasedQuantity;
    }

    public void setPurchasedQuantity(long purchasedQuantity) {
        this.purchasedQuantity = purchasedQuantity;
    }
}
