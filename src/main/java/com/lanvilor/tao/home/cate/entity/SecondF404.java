/*
 * Holds a response made of an update time, an int state with its message text, and one DataBean
 * payload that nests a second-level category and the list of its third-level categories. Every
 * type here is a plain mutable holder: fields start at zero or null and change only through their
 * setters, which store values as given, with no checks or copying.
 */
package com.lanvilor.tao.home.cate.entity;

import android.support.annotation.Keep;

import java.util.List;

/**
 * The Keep annotation exempts this class from removal and renaming when the build shrinks code.
 */
@Keep
public class SecondF404 {

    /**
     * An int, so limited to the signed 32-bit range; it is 0 until set.
     */
    private int updateTime;
    private int state;
    private String stateMsg;
    /**
     * Stays null until setData is called, and getData returns it as is, so callers must handle
     * null.
     */
    private DataBean data;

    public int getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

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

    /**
     * A second-level category with its third-level children.
     */
    public static class DataBean {

        private int secondCateId;
        private String secondName;
        /**
         * This may be null; the adapters that take this list substitute an empty one.
         */
        private List<ThirdCatesBean> thirdCates;

        public int getSecondCateId() {
            return secondCateId;
        }

        public void setSecondCateId(int secondCateId) {
            this.secondCateId = secondCateId;
        }

        public String getSecondName() {
            return secondName;
        }

        public void setSecondName(String secondName) {
            this.secondName = secondName;
        }

        public List<ThirdCatesBean> getThirdCates() {
            return thirdCates;
        }

        /**
         * Stores the reference itself, so later changes to the caller's list show through
         * getThirdCates.
         */
        public void setThirdCates(List<ThirdCatesBean> thirdCates) {
            this.thirdCates = thirdCates;
        }

        /**
         * One third-level category: its id, its display name and the image source for its grid
         * tile.
         */
        public static class ThirdCatesBean {

            private int thirdId;
            private String thirdName;
            /**
             * Never checked here, so it may be null or empty.
             */
            private String thirdImage;

            /**
             * Passed on as a String in the "classId" extra.
             */
            public int getThirdId() {
                return thirdId;
            }

            public void setThirdId(int thirdId) {
                this.thirdId = thirdId;
            }

            public String getThirdName() {
                return thirdName;
            }

            public void setThirdName(String thirdName) {
                this.thirdName = thirdName;
            }

            public String getThirdImage() {
                return thirdImage;
            }

            public void setThirdImage(String thirdImage) {
                this.thirdImage = thirdImage;
            }
        }
    }
}
