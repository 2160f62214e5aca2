package com.lanvilor.tao.ec.special;

import android.support.annotation.Keep;

/**
 * A ware of a special (activity-product) or of a text search result.
 */
@Keep
public class SpecialNewWare {
    private long productId;
    private String productName;
    private String productImage;
    private double price;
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
