package com.lanvilor.tao.home.imgsearch.entity;

import com.lanvilor.tao.entity.ProductItemBean;

/**
 * One row of the image-search result list. itemType picks the row: FLAG a caption (flag), WARE a
 * product (bean), BLANK a spacer, EDIT a search box filled with flag, TRANS the pen row.
 */
public class ImgMultipleItem {
    public static final int FLAG = 1;
    public static final int WARE = 2;
    public static final int BLANK = 3;
    public static final int EDIT = 4;
    public static final int TRANS = 5;

    private int itemType;
    private String flag;
    private ProductItemBean bean;

    public ImgMultipleItem(int itemType, String flag, ProductItemBean bean) {
        this.itemType = itemType;
        this.flag = flag;
        this.bean = bean;
    }

    public int getItemType() {
        return itemType;
    }

    public String getFlag() {
        return flag;
    }

    public ProductItemBean getBean() {
        return bean;
    }
}
