/*
 * Models the hot-search reply as status fields plus a list of DataBean groups, each of which holds
 * a list of SubDataBean matches. SubDataBean is one flat type shared by every group. It carries
 * the fields of all kinds of match at once, and a group fills only some of them. The rest keep
 * Java defaults: 0 for numbers and null for strings. A reader goes through getData, then a group's
 * getSubData, then the match fields, checking each list for null on the way.
 */
package com.lanvilor.tao.entity;

import android.support.annotation.Keep;

import java.util.List;

/**
 * Reply of hotsearch/all: three groups (users, posts, topics) of matches.
 */
@Keep
public class HotSearchAll {
    private int state;
    private String stateMsg;
    /**
     * Groups come in the order they were set. Nothing here fixes how many there are or which index
     * is which, so code that picks a group by position depends on that order.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Keep
    public static class DataBean {
        private List<SubDataBean> subData;

        public List<SubDataBean> getSubData() {
            return subData;
        }

        public void setSubData(List<SubDataBean> subData) {
            this.subData = subData;
        }

        @Keep
        public static class SubDataBean {
            /**
             * Ids are typed as set: uid and wid as long, tid as int.
             */
            private long uid;
            private String icon;
            private String nickName;
            /**
             * isFollow and isLike are ints, not booleans, so each holds whatever number it was
             * given; the bean maps no value to a meaning.
             */
            private int isFollow;
            private int tid;
            private String name;
            /**
             * joins, comments and likes are plain int counts with no range check, so any value
             * passed to a setter is stored as is.
             */
            private int joins;
            private long wid;
            private String image;
            private String content;
            private String tname;
            private int comments;
            private int likes;
            private int isLike;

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

            public int getIsFollow() {
                return isFollow;
            }

            public void setIsFollow(int isFollow) {
                this.isFollow = isFollow;
            }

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

            public long getWid() {
                return wid;
            }

            public void setWid(long wid) {
                this.wid = wid;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTname() {
                return tname;
            }

            public void setTname(String tname) {
                this.tname = tname;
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
