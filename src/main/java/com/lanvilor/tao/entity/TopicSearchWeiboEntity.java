/*
 * Models a page of post search results: state and stateMsg, then a DataBean with pageId, pageTotal
 * and a list of ItemsBean posts. Each post keeps wid, tid and tname, its content and image, counts
 * of comments and likes, and an isLike int. Every accessor reads or replaces one field with no
 * checks.
 */
package com.lanvilor.tao.entity;

import android.support.annotation.Keep;

import java.util.List;

/**
 * A page of posts found by search/weibo.
 */
@Keep
public class TopicSearchWeiboEntity {
    private int state;
    private String stateMsg;
    /**
     * Null until setData is called; guard it before reading items.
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
         * Both start at 0 and are not checked against each other, so pageId can exceed pageTotal
         * if set that way.
         */
        private int pageId;
        private int pageTotal;
        /**
         * Null, not empty, until setItems runs; getItems hands back the stored list itself.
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
             * wid is a long while tid is an int, so moving a wid into an int field needs a
             * narrowing cast.
             */
            private long wid;
            private int tid;
            private String tname;
            private String content;
            /**
             * image is a single String per post; it is null when never set.
             */
            private String image;
            private int comments;
            private int likes;
            /**
             * isLike is an int, not a boolean, and is returned exactly as set; it is 0 until
             * setIsLike runs.
             */
            private int isLike;

            public long getWid() {
                return wid;
            }

            public void setWid(long wid) {
                this.wid = wid;
            }

            public int getTid() {
                return tid;
            }

            public void setTid(int tid) {
                this.tid = tid;
            }

            public String getTname() {
                return tname;
            }

            public void setTname(String tname) {
                this.tname = tname;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public int getComments() {
                return comments;
            }

            public void setComments(int comments) {
                this.comments = comments;
            }

            public int getLikes() {
                return likes;
            }

            public void setLikes(int likes) {
                this.likes = likes;
            }

            public int getIsLike() {
                return isLike;
            }

            public void setIsLike(int isLike) {
                this.isLike = isLike;
            }
        }
    }
}
