package com.lanvilor.tao.ec.entity;

import android.support.annotation.Keep;

/**
 * A first-level shop category, one tab of the shop home (primaryCategory).
 */
@Keep
public class HomeCate {
    private long categoryId;
    private String categoryName;

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
