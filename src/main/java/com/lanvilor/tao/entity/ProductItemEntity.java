/*
 * Holds one recommended product's display fields: ids, title, picture link, platform, price,
 * fromat, type, counts and an amount type with its amount. It has no parcel support and does no
 * computing, so every getter returns the stored value or its default. Unset numbers read 0, and
 * unset strings and the boxed price read null.
 */
package com.lanvilor.tao.entity;

import android.support.annotation.Keep;

/**
 * A recommended product.
 */
@Keep
public class ProductItemEntity {
    /**
     * An int id next to pfromId, which is a string, so the two cannot be compared directly.
     */
    private int id;
    private String pfromId;
    private String title;
    private String picUrl;
    private String platform;
    /**
     * Boxed Double, so an absent price stays null. Callers must check it before unboxing.
     */
    private Double price;
    /**
     * Text kept exactly as set.
     */
    private String fromat;
    private int type;
    /**
     * Whole-number counts that read 0 when unset.
     */
    private int shopCount;
    private int viewSales;
    private int amountType;
    /**
     * Primitive double, so an absent amount reads 0.0 and cannot be told apart from a real zero.
     */
    private double amountMoney;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPfromId() {
        return pfromId;
    }

    public void setPfromId(String pfromId) {
        this.pfromId = pfromId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getFromat() {
        return fromat;
    }

    public void setFromat(String fromat) {
        this.fromat = fromat;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getShopCount() {
        return shopCount;
    }

    public void setShopCount(int shopCount) {
        this.shopCount = shopCount;
    }

    public int getViewSales() {
        return viewSales;
    }

    public void setViewSales(int viewSales) {
        this.viewSales = viewSales;
    }

    public int getAmountType() {
        return amountType;
    }

    public void setAmountType(int amountType) {
        this.amountType = amountType;
    }

    public double getAmountMoney() {
        return amountMoney;
    }

    public void setAmountMoney(double amountMoney) {
        this.amountMoney = amountMoney;
    }
}
