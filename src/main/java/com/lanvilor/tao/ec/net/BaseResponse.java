package com.lanvilor.tao.ec.net;

import android.support.annotation.Keep;

/**
 * The server's reply envelope: state 0 is success, stateMsg says why otherwise, data is the
 * payload.
 */
@Keep
public class BaseResponse<T> {
    private int state;
    private String stateMsg;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
