/*
 * Holds the group-buy answer: a state number and the list of entries, each with its image, title,
 * what a tap leads to and its countdown data. @Keep keeps the members through code shrinking for
 * name-based mapping.
 */
package com.lanvilor.tao.main.fragment.home.index;

import android.support.annotation.Keep;

import java.util.List;

/**
 * The group-buy products of the home header (clusterProducts).
 */
@Keep
public class ClusterProducts {

    private int state;
    /**
     * Stays null until set, so a reader checks it before looping.
     */
    private List<DataBean> data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * contentType "activity_shop" (content is a seckill id), "product_shop" (content is a ware id)
     * or "html" (content is an address); countdown runs while orders is 1 and type 6.
     */
    @Keep
    public static class DataBean {

        private String image;
        private String contentType;
        /**
         * Kept as a String for every contentType, so a seckill or ware id comes as text.
         */
        private String content;
        private String title;
        /**
         * Compared with 1 for the countdown case; as an int it is 0 until set.
         */
        private int orders;
        private int type;
        /**
         * Read together with orders and type, as the class comment says; as an int it defaults to
         * 0 until set.
         */
        private int countdown;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getOrders() {
            return orders;
        }

        public void setOrders(int orders) {
            this.orders = orders;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCountdown() {
            return countdown;
        }

        public void setCountdown(int countdown) {
            this.countdown = countdown;
        }
    }
}
