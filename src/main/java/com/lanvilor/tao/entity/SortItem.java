/*
 * Pairs a sort option's key with its display name in value; both start null and change only
 * through the setters, with no checks.
 */
package com.lanvilor.tao.entity;

import android.support.annotation.Keep;

/**
 * A sort option: its key and its name.
 */
@Keep
public class SortItem {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
