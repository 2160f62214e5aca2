/*
 * A plain holder for the chat-userInfo answer, a state code plus a DataBean with nickname and
 * icon; @Keep stops shrinking from removing or renaming these members.
 */
package com.lanvilor.tao.ec.chat;

import android.support.annotation.Keep;

/**
 * The chat-userInfo answer: state 0 with the user's nickname and avatar.
 */
@Keep
public class ChatUserInfo {

    /**
     * The answer's status code; data carries the user only when it is 0.
     */
    private int state;
    private DataBean data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean {

        private String nickName;
        private String icon;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
