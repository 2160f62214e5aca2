package com.lanvilor.tao.ec.order.entity;

import android.support.annotation.Keep;

import java.util.List;

/**
 * One page of the wares recommended under a group buy (cluster-recomment).
 */
@Keep
public class ClusterRecommend {
    private int pageId;
    private int pageTotal;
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
        private long productId;
        private String productName;
        private String productImage;
        private double price;
        private float score;
        private int purchasedQuantity;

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

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public int getPurchasedQuantity() {
            return purchasedQuantity;
        }

        public void setPurchasedQuantity(int purchasedQuantity) {
            this.purchasedQuantity = purchasedQuantity;
        }
    }
}
