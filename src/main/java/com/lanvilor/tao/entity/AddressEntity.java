/*
 * Models the reply of an address lookup as three layers: a state code with its message, one
 * DataBean, and inside it two lists, full addresses in receiverVws and area/address pairs in
 * limieReceiver. Every field starts at its Java default, so an absent state reads as 0 and an
 * absent list or data reads as null, and callers must null-check before iterating.
 */
package com.lanvilor.tao.entity;

import android.support.annotation.Keep;

import java.util.List;

/**
 * Reply of getReceiver: the user's delivery addresses, and those outside the product's delivery range in limieReceiver.
 */
@Keep
public class AddressEntity {
    /**
     * state is an int and stateMsg a string; this class does not check either, so judging success
     * is up to the caller.
     */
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
        private List<ReceiverVwsBean> receiverVws;
        /**
         * Entries here carry no receiverId, so they cannot be matched to receiverVws by id, only
         * by comparing the areaName and address text.
         */
        private List<LimieReceiverBean> limieReceiver;

        public List<ReceiverVwsBean> getReceiverVws() {
            return receiverVws;
        }

        public void setReceiverVws(List<ReceiverVwsBean> receiverVws) {
            this.receiverVws = receiverVws;
        }

        public List<LimieReceiverBean> getLimieReceiver() {
            return limieReceiver;
        }

        public void setLimieReceiver(List<LimieReceiverBean> limieReceiver) {
            this.limieReceiver = limieReceiver;
        }

        @Keep
        public static class ReceiverVwsBean {
            /**
             * A long, so large server ids are not truncated as they would be in an int.
             */
            private long receiverId;
            private String consignee;
            private String phone;
            private String areaName;
            private String address;
            /**
             * An int rather than a boolean; this class gives no meaning to its values, and it
             * reads 0 when the field is absent.
             */
            private int isDefault;
            /**
             * A String here, while AddressList stores regionCode as a long, so comparing the two
             * needs a conversion.
             */
            private String regionCode;

            public long getReceiverId() {
                return receiverId;
            }

            public void setReceiverId(long receiverId) {
                this.receiverId = receiverId;
            }

            public String getConsignee() {
                return consignee;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getIsDefault() {
                return isDefault;
            }

            public void setIsDefault(int isDefault) {
                this.isDefault = isDefault;
            }

            public String getRegionCode() {
                return regionCode;
            }

            public void setRegionCode(String regionCode) {
                this.regionCode = regionCode;
            }
        }

        /**
         * Holds only two strings, with no phone, consignee or default flag.
         */
        @Keep
        public static class LimieReceiverBean {
            private String areaName;
            private String address;

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }
}
