/*
 * Holds the reply to a user detail request: state and stateMsg, then a DataBean with one user's
 * id, nickName, icon, sex, profile and background, counts of fans, follows and weibos, and isBlack
 * and isFollow ints. Each accessor reads or replaces one field directly, with no checks.
 */
package com.lanvilor.tao.entity;

import android.support.annotation.Keep;

/**
 * Reply of user/detail.
 */
@Keep
public class UserBaseMessageEntity {
    private int state;
    private String stateMsg;
    /**
     * Null until setData runs; reading getData().getNickName() on a reply without data throws a
     * NullPointerException.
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
        /**
         * Stored as a long, like uid in TopicUserSearchEntity, so ids beyond the int range fit.
         */
        private long id;
        private String nickName;
        private String icon;
        /**
         * sex is a plain int with no range check; it reads 0 when never set, which a caller cannot
         * tell apart from an explicit 0.
         */
        private int sex;
        private String profile;
        private String background;
        /**
         * fans, follows and weibos are independent int counters, each 0 until set and never worked
         * out from one another.
         */
        private int fans;
        private int follows;
        private int weibos;
        /**
         * isBlack and isFollow are ints rather than booleans and are stored exactly as given, so
         * any int value passes through.
         */
        private int isBlack;
        private int isFollow;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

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

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getProfile() {
            return profile;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public int getFans() {
            return fans;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        public int getFollows() {
            return follows;
        }

        public void setFollows(int follows) {
            this.follows = follows;
        }

        public int getWeibos() {
            return weibos;
        }

        public void setWeibos(int weibos) {
            this.weibos = weibos;
        }

        public int getIsBlack() {
            return isBlack;
        }

        public void setIsBlack(int isBlack) {
            this.isBlack = isBlack;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }
    }
}
