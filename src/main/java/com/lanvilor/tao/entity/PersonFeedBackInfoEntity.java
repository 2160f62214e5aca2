/*
 * Holds a reply of state code, state message and a data part whose only field is servicePhone;
 * data reads null until set, so check it before reading the phone.
 */
package com.lanvilor.tao.entity;

import android.support.annotation.Keep;

/**
 * Reply of the feedback page info.
 */
@Keep
public class PersonFeedBackInfoEntity {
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
         * Kept as text, so leading zeros, spaces or symbols survive unchanged; nothing checks its
         * format.
         */
        private String servicePhone;

        public String getServicePhone() {
            return servicePhone;
        }

        public void setServicePhone(String servicePhone) {
            this.servicePhone = servicePhone;
        }
    }
}
