/*
 * Models a region tree three levels deep: data lists the top-level regions, each holds twoRegion,
 * and each of those holds threeRegion. Every level has a name and a long code, and the leaf level
 * has no further list. No field has an initialiser, so a list missing from the reply is null and
 * each level must be null-checked before it is walked.
 */
package com.lanvilor.tao.entity;

import android.support.annotation.Keep;

import java.util.List;

/**
 * Reply of getRegionSelector: provinces, their cities and their districts.
 */
@Keep
public class AddressList {
    private int state;
    private String stateMsg;
    /**
     * A list, not a single object as in AddressEntity, so the top level can hold many regions.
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
        private String regionName;
        /**
         * A long, while AddressEntity keeps regionCode as a String, so matching a saved address to
         * this tree needs one side converted.
         */
        private long regionCode;
        /**
         * Each child carries its own regionCode, so a code is read from the bean at the chosen
         * depth, not from its parent.
         */
        private List<TwoRegionBean> twoRegion;

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public long getRegionCode() {
            return regionCode;
        }

        public void setRegionCode(long regionCode) {
            this.regionCode = regionCode;
        }

        public List<TwoRegionBean> getTwoRegion() {
            return twoRegion;
        }

        public void setTwoRegion(List<TwoRegionBean> twoRegion) {
            this.twoRegion = twoRegion;
        }

        @Keep
        public static class TwoRegionBean {
            private String regionName;
            private long regionCode;
            private List<ThreeRegionBean> threeRegion;

            public String getRegionName() {
                return regionName;
            }

            public void setRegionName(String regionName) {
                this.regionName = regionName;
            }

            public long getRegionCode() {
                return regionCode;
            }

            public void setRegionCode(long regionCode) {
                this.regionCode = regionCode;
            }

            public List<ThreeRegionBean> getThreeRegion() {
                return threeRegion;
            }

            public void setThreeRegion(List<ThreeRegionBean> threeRegion) {
                this.threeRegion = threeRegion;
            }

            /**
             * Leaf level: only a name and a code, with no child list.
             */
            @Keep
            public static class ThreeRegionBean {
                private String regionName;
                private long regionCode;

                public String getRegionName() {
                    return regionName;
                }

                public void setRegionName(String regionName) {
                    this.regionName = regionName;
                }

                public long getRegionCode() {
                    return regionCode;
                }

                public void setRegionCode(long regionCode) {
                    this.regionCode = regionCode;
                }
            }
        }
    }
}
