/*
 * Wraps the order-commit reply as a status pair (state, stateMsg) plus a nested DataBean that
 * carries the ids the reply returns. data stays null until it is set, so a reader has to check it
 * before calling getOrderId or getPackClusterId.
 */
package com.lanvilor.tao.entity;

import android.support.annotation.Keep;

/**
 * Reply of commitOrder.
 */
@Keep
public class CommitOrderEntity {
    private int state;
    private String stateMsg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean {
        /**
         * Both ids are long, so values above Integer.MAX_VALUE (2147483647) fit without overflow.
         */
        private long orderId;
        private long packClusterId;

        public long getOrderId() {
            return orderId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public long getPackClusterId() {
            return packClusterId;
        }

        public void setPackClusterId(long packClusterId) {
            this.packClusterId = packClusterId;
        }
    }
}
