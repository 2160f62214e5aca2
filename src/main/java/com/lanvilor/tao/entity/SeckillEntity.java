/*
 * Holds the flash-sale reply of a state code, a state message and a list of time slots. data is a
 * plain list with no page wrapper, unlike the paged replies. Each slot keeps its id, status, start
 * time, a remark and two long countdown values, all stored as given.
 */
package com.lanvilor.tao.entity;

import android.support.annotation.Keep;

import java.util.List;

/**
 * Reply of seckill-info: the flash-sale time slots.
 */
@Keep
public class SeckillEntity {
    private int state;
    private String stateMsg;
    /**
     * A list directly, not a page, so there is no pageId or pageTotal; it reads null until set.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Keep
    public static class DataBean {
        private long specialId;
        /**
         * An int status code taken as given; any int is accepted.
         */
        private int specialStatus;
        /**
         * Start time as text, apart from the two long values below, which nothing here computes
         * from it.
         */
        private String startTime;
        private String remarkInfo;
        /**
         * Long counts kept as received; they are not updated as time passes, so they go stale once
         * stored.
         */
        private long timeToEnd;
        private long timeTostart;

        public long getSpecialId() {
            return specialId;
        }

        public void setSpecialId(long specialId) {
            this.specialId = specialId;
        }

        public int getSpecialStatus() {
            return specialStatus;
        }

        public void setSpecialStatus(int specialStatus) {
            this.specialStatus = specialStatus;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getRemarkInfo() {
            return remarkInfo;
        }

        public void setRemarkInfo(String remarkInfo) {
            this.remarkInfo = remarkInfo;
        }

        public long getTimeToEnd() {
            return timeToEnd;
        }

        public void setTimeToEnd(long timeToEnd) {
            this.timeToEnd = timeToEnd;
        }

        public long getTimeTostart() {
            return timeTostart;
        }

        public void setTimeTostart(long timeTostart) {
            this.timeTostart = timeTostart;
        }
    }
}
