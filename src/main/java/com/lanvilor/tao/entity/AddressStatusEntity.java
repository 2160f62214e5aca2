/*
 * Carries only an int state and a message string, with no data part; both fields keep their
 * defaults, 0 and null, until set.
 */
package com.lanvilor.tao.entity;

import android.support.annotation.Keep;

/**
 * Reply of the address writes (setReceiver, operationReceiver).
 */
@Keep
public class AddressStatusEntity {
    private int state;
    private String stateMsg;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStateMsg() {
        return stateMsg;
    }

    public void setStateMsg(String stateMsg) {
        this.stateMsg = stateMsg;
    }
}
