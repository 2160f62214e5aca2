package com.lanvilor.tao.ec.net;

import android.support.annotation.Keep;

import com.lanvilor.tao.ec.entity.CouponsNum;

import java.util.List;

/**
 * One page of a paged list: pageId is this page, pageTotal the number of pages. params carries
 * the coupon counts of a coupon list (order-select-coupon) and is null elsewhere.
 */
@Keep
public class PageInfo<T> {
    private int pageId;
    private int pageTotal;
    private List<T> items;
    private CouponsNum params;

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public CouponsNum getParams() {
        return params;
    }

    public void setParams(CouponsNum params) {
        this.params = params;
    }
}
