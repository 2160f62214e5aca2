/*
 * Holds one reply of state code, state message and a page of notices whose items carry only a
 * user's uid, icon, nickName and time. The reply and page shape match the comment notice reply,
 * but every nested class here is its own type, so a list of one kind cannot be passed where the
 * other is expected. Unset numbers read 0 and unset strings and lists read null.
 */
package com.lanvilor.tao.entity;

import android.support.annotation.Keep;

import java.util.List;

/**
 * A page of new-fan notices.
 */
@Keep
public class NoticeFansEntity {
    private int state;
    private String stateMsg;
    /**
     * Null until set; callers must check it before reading pageId, pageTotal or items.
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
         * getItems hands back this same list, so changes to it show here.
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
             * Held as long, the same width as uid in the comment notice items.
             */
            private long uid;
            private String icon;
            private String nickName;
            /**
             * Text as received; nothing here parses it.
             */
            private String time;

            public long getUid() {
                return uid;
            }

            public void setUid(long uid) {
                this.uid = uid;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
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
