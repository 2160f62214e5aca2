/*
 * Holds the banner reply: status fields plus a DataBean whose only field is the banner string.
 * getData returns null until it is set, so reading the banner takes a null check on data first.
 */
package com.lanvilor.tao.entity;

import android.support.annotation.Keep;

/**
 * Reply of getLuckyOrGroupBanner.
 */
@Keep
public class LuckGroupBannerEntity {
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
         * Stored as a raw string; nothing here loads or checks it.
         */
        private String banner;

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }
    }
}
