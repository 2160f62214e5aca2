/*
 * Pairs a coupon bean with a selection flag; both can be changed through plain accessors, and the
 * constructor allows the bean to be null.
 */
package com.lanvilor.tao.ec.coupons;

import android.support.annotation.Nullable;

public class CouponsItem {
    private boolean selected;

    private CouponsBean bean;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public CouponsBean getBean() {
        return bean;
    }

    public void setBean(CouponsBean bean) {
        this.bean = bean;
    }

    public CouponsItem(boolean selected, @Nullable CouponsBean bean) {
        this.selected = selected;
        this.bean = bean;
    }
}
