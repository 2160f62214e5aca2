package com.lanvilor.tao.wxapi;

/**
 * Read-only int value posted on RxBus.
 */
public class IntHolder {
    private int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
