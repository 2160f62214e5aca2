/*
 * Holds one first-level category as a long firstId and a firstName string, read and written
 * through plain accessors; an unset id reads 0, an unset name null.
 */
package com.lanvilor.tao.home.cate.entity;

import android.support.annotation.Keep;

/**
 * A first-level category of the category screen's left menu (cates-home).
 */
@Keep
public class CateFirst {

    private long firstId;
    private String firstName;

    public long getFirstId() {
        return firstId;
    }

    public void setFirstId(long firstId) {
        this.firstId = firstId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }
}
