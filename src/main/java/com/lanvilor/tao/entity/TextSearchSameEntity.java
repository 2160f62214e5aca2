/*
 * Models a reply listing the same product on other platforms: state and stateMsg, then a DataBean
 * with one page of ItemsBean entries. Its item fields are those of TextSearchRecomdEntity's items
 * without type. As there, every getter returns the stored field and every setter replaces it.
 */
package com.lanvilor.tao.entity;

import android.support.annotation.Keep;

import java.util.List;

/**
 * The same product on other platforms.
 */
@Keep
public class TextSearchSameEntity {
    private int state;
    private String stateMsg;
    /**
     * Null until setData is called; guard it before reading pageId, pageTotal or items.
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
         * Both counters are plain ints starting at 0, so an empty page and an unset bean look
         * alike here.
         */
        private int pageId;
        private int pageTotal;
        /**
         * Holds the list object passed to setItems; it is null until then, and edits made through
         * getItems change this bean's list.
         */
        private List<ItemsBean> items;

        public int getPageId() {
            return pageId;
        }

        public void setPageId(int pageId) {
            this.pageId = pageId;
        }

        public int getPageTotal() {
            return pageTotal;
        }

        public void setPageTotal(int pageTotal) {
            this.pageTotal = pageTotal;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        @Keep
        public static class ItemsBean {
            private int id;
            private String pfromId;
            private String title;
            private String picUrl;
            /**
             * platform is a free String with no set of allowed values checked here, so each item
             * may hold any text.
             */
            private String platform;
            /**
             * A nullable Double: on an item with no price set, getPrice returns null, and unboxing
             * it, as in item.getPrice() * 2, throws a NullPointerException.
             */
            private Double price;
            private String detailUrl;
            private int viewSales;
            private int amountType;
            /**
             * Primitive double, so unlike price it never reads null; an unset value is 0.0.
             */
            private double amountMoney;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPfromId() {
                return pfromId;
            }

            public void setPfromId(String pfromId) {
                this.pfromId = pfromId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public Double getPrice() {
                return price;
            }

            public void setPrice(Double price) {
                this.price = price;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public void setDetailUrl(String detailUrl) {
                this.detailUrl = detailUrl;
            }

            public int getViewSales() {
                return viewSales;
            }

            public void setViewSales(int viewSales) {
                this.viewSales = viewSales;
            }

            public int getAmountType() {
                return amountType;
            }

            public void setAmountType(int amountType) {
                this.amountType = amountType;
            }

            public double getAmountMoney() {
                return amountMoney;
            }

            public void setAmountMoney(double amountMoney) {
                this.amountMoney = amountMoney;
            }
        }
    }
}
