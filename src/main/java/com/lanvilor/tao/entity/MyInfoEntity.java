/*
 * Holds the user-info reply as status fields plus one flat DataBean. DataBean carries the profile,
 * the social counts, the coupon and invite fields, and the per-state order counts. Everything is a
 * plain field with a getter and a setter, and nothing is derived, checked or copied. A screen
 * reading it sees exactly what was set, and 0 or null for anything that was not.
 */
package com.lanvilor.tao.entity;

import android.support.annotation.Keep;

/**
 * Reply of the Me tab's user info: profile, counts, coupons, invite line and order badges.
 */
@Keep
public class MyInfoEntity {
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
         * userId is long, so ids above 2147483647 fit; the other numbers here are ints.
         */
        private long userId;
        private String icon;
        private String nickname;
        /**
         * sex is an int whose values this bean does not map to labels.
         */
        private int sex;
        private String profile;
        /**
         * follows, fans and keeps are plain int counts, and no formatting is applied here, so
         * 12000 stays 12000 until a view shortens it.
         */
        private int follows;
        private int fans;
        private int keeps;
        /**
         * couponNum is an int count and couponPoint a String kept as text; the bean ties neither
         * one to the other.
         */
        private int couponNum;
        private String couponPoint;
        private String couponUrl;
        /**
         * inviteUrl and inviteMsg are stored as received; the bean builds no link or message from
         * other fields.
         */
        private String inviteUrl;
        private String inviteMsg;
        /**
         * unpaid through unEvaluate are five separate order counts, one per state. The bean keeps
         * no total, so a sum such as 2 + 0 + 1 + 0 + 3 = 6 has to be computed by the reader.
         */
        private int unpaid;
        private int unCluster;
        private int unDdelivery;
        private int unReciver;
        private int unEvaluate;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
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

        public int getFollows() {
            return follows;
        }

        public void setFollows(int follows) {
            this.follows = follows;
        }

        public int getFans() {
            return fans;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        public int getKeeps() {
            return keeps;
        }

        public void setKeeps(int keeps) {
            this.keeps = keeps;
        }

        public int getCouponNum() {
            return couponNum;
        }

        public void setCouponNum(int couponNum) {
            this.couponNum = couponNum;
        }

        public String getCouponPoint() {
            return couponPoint;
        }

        public void setCouponPoint(String couponPoint) {
            this.couponPoint = couponPoint;
        }

        public String getCouponUrl() {
            return couponUrl;
        }

        public void setCouponUrl(String couponUrl) {
            this.couponUrl = couponUrl;
        }

        public String getInviteUrl() {
            return inviteUrl;
        }

        public void setInviteUrl(String inviteUrl) {
            this.inviteUrl = inviteUrl;
        }

        public String getInviteMsg() {
            return inviteMsg;
        }

        public void setInviteMsg(String inviteMsg) {
            this.inviteMsg = inviteMsg;
        }

        public int getUnpaid() {
            return unpaid;
        }

        public void setUnpaid(int unpaid) {
            this.unpaid = unpaid;
        }

        public int getUnCluster() {
            return unCluster;
        }

        public void setUnCluster(int unCluster) {
            this.unCluster = unCluster;
        }

        public int getUnDdelivery() {
            return unDdelivery;
        }

        public void setUnDdelivery(int unDdelivery) {
            this.unDdelivery = unDdelivery;
        }

        public int getUnReciver() {
            return unReciver;
        }

        public void setUnReciver(int unReciver) {
            this.unReciver = unReciver;
        }

        public int getUnEvaluate() {
            return unEvaluate;
        }

        public void setUnEvaluate(int unEvaluate) {
            this.unEvaluate = unEvaluate;
        }
    }
}
