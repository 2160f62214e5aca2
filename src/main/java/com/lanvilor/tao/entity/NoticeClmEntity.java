/*
 * Holds one reply made of a state code, a state message and a page of notices, nested three levels
 * deep: the reply, its data page and the page's items. A caller reads getData(), then getItems(),
 * then each item's fields. Fields start at Java defaults, so numbers read 0 and strings, data and
 * items read null until a setter runs. Each item pairs the acting user's uid, icon, nickName, time
 * and msg with myComment, the wid, wcontent and wimage fields, and the int ids cid and rid.
 */
package com.lanvilor.tao.entity;

import android.support.annotation.Keep;

import java.util.List;

/**
 * A page of comment, like or mention notices.
 */
@Keep
public class NoticeClmEntity {
    /**
     * Reads 0 when never set, so an unset state cannot be told apart from a reply whose state is
     * 0.
     */
    private int state;
    private String stateMsg;
    /**
     * Null until set; check it before asking for the page or its items.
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

    /**
     * One page of notices. pageId and pageTotal are stored as given, with no check that pageId
     * lies within pageTotal.
     */
    @Keep
    public static class DataBean {
        private int pageId;
        private int pageTotal;
        /**
         * getItems returns this same list reference, not a copy, so a caller that changes the
         * returned list changes the page too.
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

        /**
         * One notice row. uid and wid are long while cid and rid are int, so an id beyond the int
         * range fits only the first two.
         */
        @Keep
        public static class ItemsBean {
            private long uid;
            private String icon;
            private String nickName;
            /**
             * Kept as text in whatever form it arrives; nothing here parses or checks it.
             */
            private String time;
            private String msg;
            /**
             * A string separate from msg; either may be null when it was not set.
             */
            private String myComment;
            private long wid;
            private String wcontent;
            private String wimage;
            private int cid;
            private int rid;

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

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public String getMyComment() {
                return myComment;
            }

            public void setMyComment(String myComment) {
                this.myComment = myComment;
            }

            public long getWid() {
                return wid;
            }

            public void setWid(long wid) {
                this.wid = wid;
            }

            public String getWcontent() {
                return wcontent;
            }

            public void setWcontent(String wcontent) {
                this.wcontent = wcontent;
            }

            public String getWimage() {
                return wimage;
            }

            public void setWimage(String wimage) {
                this.wimage = wimage;
            }

            public int getCid() {
                return cid;
            }

            public void setCid(int cid) {
                this.cid = cid;
            }

            public int getRid() {
                return rid;
            }

            public void setRid(int rid) {
                this.rid = rid;
            }
        }
    }
}
