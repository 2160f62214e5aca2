/*
 * Holds one item of a category listing as plain fields, each with a getter and a setter. The class
 * is marked Serializable so instances can be written with Java serialization.
 */
package com.lanvilor.tao.entity;

import java.io.Serializable;

public class CategoryWareEntity implements Serializable {

    /**
     * pk and commentnum are ints and default to 0 when unset. Every other field is a String and
     * defaults to null, including price and salenum, so callers must parse them before doing any
     * arithmetic.
     */
    private int pk;
    private String itemid;
    private String title;
    private String price;
    private String salenum;
    private int commentnum;
    private String brand;
    /**
     * Java serialization records field names, so renaming desciption changes the serialized form
     * of this class.
     */
    private String desciption;
    private String imgurl;
    private String itemtype;
    private String platform;


    public void setPk(int pk) {
        this.pk = pk;
    }

    public int getPk() {
        return pk;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getItemid() {
        return itemid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setSalenum(String salenum) {
        this.salenum = salenum;
    }

    public String getSalenum() {
        return salenum;
    }

    public void setCommentnum(int commentnum) {
        this.commentnum = commentnum;
    }

    public int getCommentnum() {
        return commentnum;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrand() {
        return brand;
    }

    public void setDesciption(String desciption) {
        this.desciption = desciption;
    }

    public String getDesciption() {
        return desciption;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setItemtype(String itemtype) {
        this.itemtype = itemtype;
    }

    public String getItemtype() {
        return itemtype;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }
}
