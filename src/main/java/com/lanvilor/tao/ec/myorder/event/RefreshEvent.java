/*
 * Event with one int value, 0 by default; AllFragment reloads its first page whenever one is
 * posted.
 */
package com.lanvilor.tao.ec.myorder.event;

public class RefreshEvent {
    private int value;

    public RefreshEvent() {
    }

    public RefreshEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
