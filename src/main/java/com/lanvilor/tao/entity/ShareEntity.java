/*
 * Holds the reply to a share request as a plain mutable bean: a numeric state, its message and a
 * nested DataBean with a title, description, link and image. Each getter hands back the stored
 * field itself, and each setter overwrites it with no checks or copies.
 */
package com.lanvilor.tao.entity;

import android.support.annotation.Keep;

/**
 * Reply of getShare.
 */
@Keep
public class ShareEntity {
    private int state;
    private String stateMsg;
    /**
     * Stays null until setData is called, so check it before reading the nested fields.
     */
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
        private String title;
        private String describe;
        private String url;
        private String image;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
