/*
 * Describes one product attached to a post: its id, picture, price with its symbol text kept
 * separate, and its source, as a getter and setter bean for JSON binding.
 */
package com.lanvilor.tao.community.topic.entity;

import android.support.annotation.Keep;

/**
 * A product attached to a post. pfrom "大鱼" is the in-house shop.
 */
@Keep
public class BlogWareEntity {
    private long pid;
    private String image;
    private String symbol;
    /**
     * A double, so a value such as 19.9 may print with extra digits unless it is formatted for
     * display.
     */
    private double price;
    private String pfrom;

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPfrom() {
        return pfrom;
    }

    public void setPfrom(String pfrom) {
        this.pfrom = pfrom;
    }
}
