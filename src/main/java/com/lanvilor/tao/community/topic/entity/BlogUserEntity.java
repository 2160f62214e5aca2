/*
 * Models one page of a post's likers: a total plus a list of nested beans, each naming a user and
 * the time of the like. The nested class is static, so a JSON mapper can build it without an outer
 * instance, and it carries @Keep too so shrinking leaves its names intact.
 */
package com.lanvilor.tao.community.topic.entity;

import android.support.annotation.Keep;

import java.util.List;

/**
 * One page of the users who liked a post; sum is the total like count.
 */
@Keep
public class BlogUserEntity {
    private int sum;
    private List<ItemsBean> items;

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One liker: who, and when they liked the post.
     */
    @Keep
    public static class ItemsBean {
        /**
         * A long, like the author id on a post, so user ids compare across these types without
         * narrowing.
         */
        private long uid;
        private String icon;
        private String nickName;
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
