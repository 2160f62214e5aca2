/*
 * Maps the prize-winning reply: a state code and message, then a DataBean holding one
 * LuckyUserBean for the winner and a list of UserInfosBean, one per group member, each with an
 * icon and an isLucky flag. The classes only store and return values.
 */
package com.lanvilor.tao.entity;

import android.support.annotation.Keep;

import java.util.List;

/**
 * Reply of prize-winning-info: the lucky user and the group's members.
 */
@Keep
public class prizeWinnerEntity {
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
         * A single object, null when the reply has none.
         */
        private LuckyUserBean luckyUser;
        /**
         * Null unless set; each entry carries only an icon and isLucky, so in this class only
         * luckyUser has a nickname.
         */
        private List<UserInfosBean> userInfos;

        public LuckyUserBean getLuckyUser() {
            return luckyUser;
        }

        public void setLuckyUser(LuckyUserBean luckyUser) {
            this.luckyUser = luckyUser;
        }

        public List<UserInfosBean> getUserInfos() {
            return userInfos;
        }

        public void setUserInfos(List<UserInfosBean> userInfos) {
            this.userInfos = userInfos;
        }

        @Keep
        public static class LuckyUserBean {
            private String icon;
            private String nickName;
            /**
             * Stored as the reply's string; nothing here builds or formats it.
             */
            private String infoMsg;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getInfoMsg() {
                return infoMsg;
            }

            public void setInfoMsg(String infoMsg) {
                this.infoMsg = infoMsg;
            }
        }

        @Keep
        public static class UserInfosBean {
            private String icon;
            /**
             * An int flag rather than a boolean, 0 when absent; nothing here requires that exactly
             * one member has it set or that it matches luckyUser.
             */
            private int isLucky;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public int getIsLucky() {
                return isLucky;
            }

            public void setIsLucky(int isLucky) {
                this.isLucky = isLucky;
            }
        }
    }
}
