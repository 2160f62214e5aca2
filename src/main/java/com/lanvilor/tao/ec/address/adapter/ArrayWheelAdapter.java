package com.lanvilor.tao.ec.address.adapter;

import android.content.Context;

/**
 * The items a WheelView shows, taken from an array; each item shows as its toString(). A null
 * array gives no items.
 */
public class ArrayWheelAdapter<T> {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount() || items[index] == null) {
            return "";
        }
        return items[index].toString();
    }
}
