/*
 * Holds a single id/name pair as a Serializable bean. Being Serializable is what lets
 * ImgSearchEntity write its list of these into a Parcel with writeSerializable.
 */
package com.lanvilor.tao.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * A key/value pair: a category id and its name.
 */
@Keep
public class CategoryEntity implements Serializable {
    private int key;
    private String value;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
