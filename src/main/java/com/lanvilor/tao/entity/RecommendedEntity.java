/*
 * Holds the invite reply: a state code and message, then a data part with two totals and two
 * lists. sumPrice and sumPerson are stored as given and are not counted from the lists, so they
 * need not match the lists' sizes or contents. rankingList holds name, phone and successPerson
 * rows; myInviteList holds each invite's icon, name, phone, time and two status strings. Either
 * list may be null when not set, and the getters return the stored lists themselves.
 */
package com.lanvilor.tao.entity;

import android.support.annotation.Keep;

import java.util.List;

/**
 * Reply of the invite page: totals, the ranking and the user's invites.
 */
@Keep
public class RecommendedEntity {
    private int state;
    private String stateMsg;
    /**
     * Null until set; check it before reading totals or lists.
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
         * A double total, kept apart from the lists; nothing here sums it.
         */
        private double sumPrice;
        /**
         * Reads 0 when unset; it is not derived from myInviteList's size.
         */
        private int sumPerson;
        private List<RankingListBean> rankingList;
        private List<MyInviteListBean> myInviteList;

        public double getSumPrice() {
            return sumPrice;
        }

        public void setSumPrice(double sumPrice) {
            this.sumPrice = sumPrice;
        }

        public int getSumPerson() {
            return sumPerson;
        }

        public void setSumPerson(int sumPerson) {
            this.sumPerson = sumPerson;
        }

        public List<RankingListBean> getRankingList() {
            return rankingList;
        }

        public void setRankingList(List<RankingListBean> rankingList) {
            this.rankingList = rankingList;
        }

        public List<MyInviteListBean> getMyInviteList() {
            return myInviteList;
        }

        public void setMyInviteList(List<MyInviteListBean> myInviteList) {
            this.myInviteList = myInviteList;
        }

        /**
         * One ranking row; all three fields are strings, successPerson included, so sorting by it
         * as a number needs parsing elsewhere.
         */
        @Keep
        public static class RankingListBean {
            private String name;
            /**
             * Phone kept as text, so leading zeros and symbols survive.
             */
            private String phone;
            private String successPerson;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getSuccessPerson() {
                return successPerson;
            }

            public void setSuccessPerson(String successPerson) {
                this.successPerson = successPerson;
            }
        }

        /**
         * One invite the user made. The two status fields are strings, not codes, so any text
         * passes.
         */
        @Keep
        public static class MyInviteListBean {
            private String userIcon;
            private String name;
            private String phone;
            /**
             * Time as text; nothing here parses it.
             */
            private String time;
            /**
             * Because the field name already starts with "get", its getter is getGetStatus and its
             * setter is setGetStatus.
             */
            private String getStatus;
            private String useStatus;

            public String getUserIcon() {
                return userIcon;
            }

            public void setUserIcon(String userIcon) {
                this.userIcon = userIcon;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getGetStatus() {
                return getStatus;
            }

            public void setGetStatus(String getStatus) {
                this.getStatus = getStatus;
            }

            public String getUseStatus() {
                return useStatus;
            }

            public void setUseStatus(String useStatus) {
                this.useStatus = useStatus;
            }
        }
    }
}
