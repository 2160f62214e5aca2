/*
 * Maps one page of a user's posts as three nested levels: the reply's state code and message, a
 * DataBean with the page number, page count and item list, and one ItemsBean per post. A post that
 * reposts another carries the reposted post's author, text and images in a TurnDataBean. Every
 * class is a plain holder with getters and setters and no logic, and @Keep stops the shrinker from
 * removing or renaming them. Its post fields match WeiBoCollectionEntity's except for the extra
 * isLike.
 */
package com.lanvilor.tao.entity;

import android.support.annotation.Keep;

import java.util.List;

/**
 * A page of a user's posts.
 */
@Keep
public class UserWeiboListEntity {
    private int state;
    private String stateMsg;
    /**
     * Null when the reply carries no data object, so callers must check it before reading the
     * page.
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
         * pageId and pageTotal are plain ints and read 0 when absent; nothing here checks that
         * pageId stays within pageTotal.
         */
        private int pageId;
        private int pageTotal;
        /**
         * Stays null unless set, so an absent list is null rather than empty.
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
            private long wid;
            private long uid;
            private String icon;
            private String nickName;
            /**
             * Kept as the raw string of the reply; no date parsing happens here.
             */
            private String ctime;
            private String content;
            private int tid;
            private String tname;
            /**
             * isTurn, isKeep and isLike are ints rather than booleans, so any number the reply
             * sends is kept as it came, and 0 when absent.
             */
            private int isTurn;
            /**
             * Image strings of the post itself; null unless set, and the reposted post keeps its
             * own list in TurnDataBean.
             */
            private List<String> images;
            /**
             * Null unless set; nothing here ties its presence to isTurn.
             */
            private TurnDataBean turnData;
            private int isKeep;
            private int isLike;
            private int likes;
            private int comments;

            public long getWid() {
                return wid;
            }

            public void setWid(long wid) {
                this.wid = wid;
            }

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

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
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

            public int getIsTurn() {
                return isTurn;
            }

            public void setIsTurn(int isTurn) {
                this.isTurn = isTurn;
            }

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }

            public TurnDataBean getTurnData() {
                return turnData;
            }

            public void setTurnData(TurnDataBean turnData) {
                this.turnData = turnData;
            }

            public int getIsKeep() {
                return isKeep;
            }

            public void setIsKeep(int isKeep) {
                this.isKeep = isKeep;
            }

            public int getIsLike() {
                return isLike;
            }

            public void setIsLike(int isLike) {
                this.isLike = isLike;
            }

            public int getLikes() {
                return likes;
            }

            public void setLikes(int likes) {
                this.likes = likes;
            }

            public int getComments() {
                return comments;
            }

            public void setComments(int comments) {
                this.comments = comments;
            }

            @Keep
            public static class TurnDataBean {
                /**
                 * These wid and uid longs are separate from the outer post's fields of the same
                 * name.
                 */
                private long wid;
                private long uid;
                private String nickName;
                private String content;
                private List<String> images;

                public long getWid() {
                    return wid;
                }

                public void setWid(long wid) {
                    this.wid = wid;
                }

                public long getUid() {
                    return uid;
                }

                public void setUid(long uid) {
                    this.uid = uid;
                }

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public List<String> getImages() {
                    return images;
                }

                public void setImages(List<String> images) {
                    this.images = images;
                }
            }
        }
    }
}
