/*
 * Holds one page of a text search reply: state and stateMsg, pageTotal and the productItems list,
 * all flat at the top level rather than under a nested data object.
 */
package com.lanvilor.tao.entity;

import android.support.annotation.Keep;

import java.util.List;

/**
 * Reply of a text search.
 */
@Keep
public class TextSearchEntity {
    private int state;
    private String stateMsg;
    private int pageTotal;
    /**
     * Null until setProductItems runs, and the getter returns the stored list itself rather than a
     * copy.
     */
    private List<ProductItemBean> productItems;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStateMsg() {
        return stateMsg;
    }

    public void setStateMsg(String stateMsg) {
        this.stateMsg = stateMsg;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public List<ProductItemBean> getProductItems() {
        return productItems;
    }

    public void setProductItems(List<ProductItemBean> productItems) {
        this.productItems = productItems;
    }
}
