/*
 * Carries a shop's id, name, icon, description and some of its wares, each ware held in the nested
 * ShopProduct with its id, name, image, price and sales. Both classes are plain getter and setter
 * holders with no checks or copies, so the list given to setProducts is the one getProducts
 * returns.
 */
package com.lanvilor.tao.ec.ware.entity;

import android.support.annotation.Keep;
import java.util.List;

/**
 * The shop of a ware (product-detail productShopInfo) with a few of its wares.
 */
@Keep
public class ShopInfo {
    /**
     * An unset shopId reads as 0, the same as an explicit id of 0, so the class cannot tell the
     * two apart.
     */
    private long shopId;
    private String shopName;
    private String iconUrl;//店铺图标
    private String description;//店铺简介
    /**
     * Can be null or empty, and nothing here substitutes an empty list, so callers must check
     * before iterating.
     */
    private List<ShopProduct> products;//店铺商品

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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<ShopProduct> getProducts() {
        return products;
    }

    public void setProducts(List<ShopProduct> products) {
        this.products = products;
    }

    /**
     * A ware of the shop shown under the shop header.
     */
    public static class ShopProduct {
        /**
         * Static nested class, so a ShopProduct is built without any enclosing ShopInfo instance.
         */
        private long productId;
        private String productName;
        private String productImage;
        private double price;
        /**
         * Unset sales also read as 0.
         */
        private long sales;//销量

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

        public long getSales() {
            return sales;
        }

        public void setSales(long sales) {
            this.sales = sales;
        }
    }
}
