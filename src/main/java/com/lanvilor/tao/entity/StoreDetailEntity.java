/*
 * Models the reply to a shop detail request as nested beans. The top level carries state and
 * stateMsg, and DataBean joins the shop's profile in ProductShopInfoBean with one page of products
 * in PageInfoVwBean, where each ItemsBean is one product. Every getter returns the stored field
 * itself, so a list read from getItems is the same object the bean keeps, and changes to it show
 * through the bean.
 */
package com.lanvilor.tao.entity;

import android.support.annotation.Keep;

import java.util.List;

/**
 * Reply of shop-detail: the shop's info and one page of its products.
 */
@Keep
public class StoreDetailEntity {
    private int state;
    private String stateMsg;
    /**
     * Null until setData runs; reading getData().getProductShopInfo() on a reply without data
     * throws a NullPointerException.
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
         * Shop profile shown with the product page; null until set, like pageInfoVw.
         */
        private ProductShopInfoBean productShopInfo;
        /**
         * The current page of products together with its place among all pages.
         */
        private PageInfoVwBean pageInfoVw;

        public ProductShopInfoBean getProductShopInfo() {
            return productShopInfo;
        }

        public void setProductShopInfo(ProductShopInfoBean productShopInfo) {
            this.productShopInfo = productShopInfo;
        }

        public PageInfoVwBean getPageInfoVw() {
            return pageInfoVw;
        }

        public void setPageInfoVw(PageInfoVwBean pageInfoVw) {
            this.pageInfoVw = pageInfoVw;
        }

        @Keep
        public static class ProductShopInfoBean {
            private String iconUrl;
            private String shopName;
            private String description;
            /**
             * Kept as a float, unlike the double price of each product, so reading it into a
             * double widens without loss, but storing a double here needs a cast.
             */
            private float score;

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public float getScore() {
                return score;
            }

            public void setScore(float score) {
                this.score = score;
            }
        }

        @Keep
        public static class PageInfoVwBean {
            /**
             * pageId is the page this reply holds and pageTotal the page count; both stay 0 until
             * set, so an unset bean reads as page 0 of 0.
             */
            private int pageId;
            private int pageTotal;
            /**
             * The list reference is stored and returned as is; it is null, not empty, until
             * setItems runs, so iterate only after a null check.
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
                 * Stored as a long, so ids beyond the int range, above 2147483647, fit here.
                 */
                private long productId;
                private String productImg;
                private String productName;
                /**
                 * A primitive double, so a missing value reads as 0.0 rather than null; compare
                 * TextSearchRecomdEntity, whose item price is a nullable Double.
                 */
                private double price;
                private float score;
                private int sales;

                public long getProductId() {
                    return productId;
                }

                public void setProductId(long productId) {
                    this.productId = productId;
                }

                public String getProductImg() {
                    return productImg;
                }

                public void setProductImg(String productImg) {
                    this.productImg = productImg;
                }

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public float getScore() {
                    return score;
                }

                public void setScore(float score) {
                    this.score = score;
                }

                public int getSales() {
                    return sales;
                }

                public void setSales(int sales) {
                    this.sales = sales;
                }
            }
        }
    }
}
