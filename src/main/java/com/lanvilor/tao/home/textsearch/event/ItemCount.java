/*
 * Carries a single item count, fixed at construction with no setter.
 */
package com.lanvilor.tao.home.textsearch.event;

public class ItemCount {
    private int count;

    public ItemCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
