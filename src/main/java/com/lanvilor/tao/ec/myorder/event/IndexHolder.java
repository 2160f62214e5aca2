/*
 * Immutable carrier of one int index, which is 0 when built with the no-argument constructor.
 */
package com.lanvilor.tao.ec.myorder.event;

public class IndexHolder {
    private int index;

    public IndexHolder() {
    }

    public IndexHolder(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
