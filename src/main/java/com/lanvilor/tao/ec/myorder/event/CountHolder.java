/*
 * Immutable carrier of one int count, which is 0 when built with the no-argument constructor.
 */
package com.lanvilor.tao.ec.myorder.event;

public class CountHolder {
    private int count;

    public CountHolder() {
    }

    public CountHolder(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
