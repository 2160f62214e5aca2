package com.lanvilor.tao.ec.ware.entity;

import java.util.List;

/**
 * The SKU picker's model, built from the specification tree (product-getProductSpecification):
 * the attribute rows with their values, and the stocked SKUs with the values they combine.
 */
public class GoodsAttrsBean {

    /**
     * One attribute row, e.g. 颜色 with its values.
     */
    public static class AttributesBean {
        private String tabName;
        private List<String> attributesItem;

        public AttributesBean(String tabName, List<String> attributesItem) {
            this.tabName = tabName;
            this.attributesItem = attributesItem;
        }

        public String getTabName() {
            return tabName;
        }

        public List<String> getAttributesItem() {
            return attributesItem;
        }
    }

    /**
     * One SKU in stock: its image, stock, prices, id and one value per attribute row, in row order.
     */
    public static class StockGoodsBean {
        private String goodUrl;
        private long stocks;
        private double price;
        private double clusterPrice;
        private long skuId;
        private List<GoodsInfoBean> goodsInfo;

        public StockGoodsBean(String goodUrl, long stocks, double price, double clusterPrice, long skuId, List<GoodsInfoBean> goodsInfo) {
            this.goodUrl = goodUrl;
            this.stocks = stocks;
            this.price = price;
            this.clusterPrice = clusterPrice;
            this.skuId = skuId;
            this.goodsInfo = goodsInfo;
        }

        public String getGoodUrl() {
            return goodUrl;
        }

        public long getStocks() {
            return stocks;
        }

        public double getPrice() {
            return price;
        }

        public double getClusterPrice() {
            return clusterPrice;
        }

        public long getSkuId() {
            return skuId;
        }

        public List<GoodsInfoBean> getGoodsInfo() {
            return goodsInfo;
        }

        /**
         * One attribute value of the SKU.
         */
        public static class GoodsInfoBean {
            private String tabValue;

            public GoodsInfoBean(String tabValue) {
                this.tabValue = tabValue;
            }

            public String getTabValue() {
                return tabValue;
            }
        }
    }
}
