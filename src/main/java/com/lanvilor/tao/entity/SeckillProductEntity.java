/*
 * Holds one page of a flash-sale slot's products: a state code and message, then a page of items.
 * Each item keeps the product's id, name and image, two prices, a saleProcess double and
 * residuaQuantity as text. A caller goes through getData() and getItems(), and either can be null.
 * Nothing checks that price is below beforePrice or that saleProcess stays in any range.
 */
package com.lanvilor.tao.entity;

import android.support.annotation.Keep;

import java.util.List;

/**
 * A page of one flash-sale slot's products.
 */
@Keep
public class SeckillProductEntity {
    private int state;
    private String stateMsg;
    /**
     * Null until set; check it before reading the page.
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
        private int pageId;
        private int pageTotal;
        /**
         * getItems returns this list itself, not a copy.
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
            /**
             * Long, so ids beyond the int range fit.
             */
            private long productId;
            private String productName;
            private String productImage;
            /**
             * Primitive doubles, so a missing price reads 0.0.
             */
            private double price;
            /**
             * Stored apart from price; nothing compares the two or works out a discount from them.
             */
            private double beforePrice;
            /**
             * A double stored as given, with no clamping; it is not worked out from the other
             * fields.
             */
            private double saleProcess;
            /**
             * Text, not a number, so the caller must parse it before doing arithmetic; it reads
             * null when unset.
             */
            private String residuaQuantity;

            public long getProductId() {
                return productId;
            }

            public void setProductId(long productId) {
                this.productId = productId;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getProductImage() {
                return productImage;
            }

            public void setProductImage(String productImage) {
                this.productImage = productImage;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getBeforePrice() {
                return beforePrice;
            }

            public void setBeforePrice(double beforePrice) {
                this.beforePrice = beforePrice;
            }

            public double getSaleProcess() {
                return saleProcess;
            }

            public void setSaleProcess(double saleProcess) {
                this.saleProcess = saleProcess;
            }

            public String getResiduaQuantity() {
                return residuaQuantity;
            }

            public void setResiduaQuantity(String residuaQuantity) {
                this.residuaQuantity = residuaQuantity;
            }
        }
    }
}
