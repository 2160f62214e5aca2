/*
 * Mutable box for one long value, set at construction and replaceable through setValue.
 */
package com.lanvilor.tao.ec.myorder.adapter;

public class LongHolder {
    private long value;

    public LongHolder(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
