/*
 * Models a page of topic search results: state and stateMsg, then a DataBean with pageId,
 * pageTotal and a list of ItemsBean entries, each holding tid, name and joins. Accessors read or
 * replace fields directly, with no checks.
 */
package com.lanvilor.tao.entity;

import android.support.annotation.Keep;

import java.util.List;

/**
 * A page of topics found by search/topic.
 */
@Keep
public class TopicSearchTopicEntity {
    private int state;
    private String stateMsg;
    /**
     * Null until setData runs, so check it before reading the page.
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
         * Both start at 0, so an unset page reads as page 0 of 0.
         */
        private int pageId;
        private int pageTotal;
        /**
         * Null until setItems runs; the getter returns this same list, not a copy.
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
            private int tid;
            private String name;
            /**
             * joins is a plain int with no lower bound enforced; it holds whatever was set, or 0.
             */
            private int joins;

            public int getTid() {
                return tid;
            }

            public void setTid(int tid) {
                this.tid = tid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getJoins() {
                return joins;
            }

            public void setJoins(int joins) {
                this.joins = joins;
            }
        }
    }
}
