package com.lanvilor.tao.ec.entity;

import android.support.annotation.Keep;
import java.util.List;

/**
 * The flash-sale row of the shop home (buy-now). state 1 means the sale is running and endTime
 * is the time left to its end, otherwise the time left to its start, in ms.
 */
@Keep
public class HomeItemPurchase {
    private int state;//1 进行中
    private long endTime;//倒计时毫秒数
    private long specialId;//秒杀专场id
    private List<HomeItemWare> products;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getSpecialId() {
        return specialId;
    }

    public void setSpecialId(long specialId) {
        this.specialId = specialId;
    }

    public List<HomeItemWare> getProducts() {
        return products;
    }

    public void setProducts(List<HomeItemWare> products) {
        this.products = products;
    }
}
