/*
 * Holds a state number, an update time and the ProductItemBean list of panic-buy products, with
 * plain accessors; @Keep keeps the members through code shrinking.
 */
package com.lanvilor.tao.main.fragment.home.index;

import android.support.annotation.Keep;
import com.lanvilor.tao.entity.ProductItemBean;
import java.util.List;

/**
 * The panic-buy products as the server sends them.
 */
@Keep
public class PanicBuyEntity {
    private int state;
    /**
     * Kept as a long, so a time value beyond the int range still fits.
     */
    private long updateTime;
    private List<ProductItemBean> items;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public List<ProductItemBean> getItems() {
        return items;
    }

    public void setItems(List<ProductItemBean> items) {
        this.items = items;
    }
}
