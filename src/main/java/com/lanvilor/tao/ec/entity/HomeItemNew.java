/*
 * A plain holder for the daily-new special, pairing its id and name with a list of HomeItemWare
 * cards; @Keep stops shrinking from removing or renaming its members.
 */
package com.lanvilor.tao.ec.entity;

import android.support.annotation.Keep;
import java.util.List;

/**
 * The daily-new special (daily-new): its id, name and first wares.
 */
@Keep
public class HomeItemNew {
    private long specialId;//新品专场id
    private String specialName;//新品专场名字
    /**
     * The special's ware cards; this stays null if it is never set.
     */
    private List<HomeItemWare> products;

    public long getSpecialId() {
        return specialId;
    }

    public void setSpecialId(long specialId) {
        this.specialId = specialId;
    }

    public String getSpecialName() {
        return specialName;
    }

    public void setSpecialName(String specialName) {
        this.specialName = specialName;
    }

    public List<HomeItemWare> getProducts() {
        return products;
    }

    public void setProducts(List<HomeItemWare> products) {
        this.products = products;
    }
}
