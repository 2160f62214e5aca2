/*
 * Models the logistics reply as nested beans: top-level status plus a DataBeanX, which holds one
 * ConsigneeInfoBean for the shipment and a list of DeliveryInfoBean tracking entries. A reader
 * goes through getData, then getConsigneeInfo or getDeliveryInfo. Each step can return null, and
 * lists are returned by reference, not copied.
 */
package com.lanvilor.tao.entity;

import android.support.annotation.Keep;

import java.util.List;

/**
 * Reply of orders-logistics-info.
 */
@Keep
public class LogisticsEntity {
    private int state;
    private String stateMsg;
    private DataBeanX data;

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

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    @Keep
    public static class DataBeanX {
        private ConsigneeInfoBean consigneeInfo;
        private List<DeliveryInfoBean> deliveryInfo;

        public ConsigneeInfoBean getConsigneeInfo() {
            return consigneeInfo;
        }

        public void setConsigneeInfo(ConsigneeInfoBean consigneeInfo) {
            this.consigneeInfo = consigneeInfo;
        }

        public List<DeliveryInfoBean> getDeliveryInfo() {
            return deliveryInfo;
        }

        public void setDeliveryInfo(List<DeliveryInfoBean> deliveryInfo) {
            this.deliveryInfo = deliveryInfo;
        }

        @Keep
        public static class ConsigneeInfoBean {
            /**
             * deliveryNo and phone are Strings, not numbers, so leading zeros and symbols survive
             * exactly as received.
             */
            private String deliveryName;
            private String deliveryNo;
            private String consignee;
            private String phone;
            /**
             * areaName and address are held apart; the bean does not join them, so a full address
             * has to be built by the reader.
             */
            private String areaName;
            private String address;

            public String getDeliveryName() {
                return deliveryName;
            }

            public void setDeliveryName(String deliveryName) {
                this.deliveryName = deliveryName;
            }

            public String getDeliveryNo() {
                return deliveryNo;
            }

            public void setDeliveryNo(String deliveryNo) {
                this.deliveryNo = deliveryNo;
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
        }

        @Keep
        public static class DeliveryInfoBean {
            /**
             * context holds the entry's text and time its moment, both as raw strings. The bean
             * neither parses time nor sorts entries, so the list keeps the order in which it was
             * set.
             */
            private String context;
            private String time;

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
