/*
 * Represents one comment with its author, text, like state and replies, in one bean shared by two
 * responses. Which reply list is filled depends on the request: a post's comment list fills
 * replies, the comment detail fills items. In the comment list sum counts every reply, so replies
 * may hold fewer entries than sum and the gap is what a detail request would still have to fetch.
 */
package com.lanvilor.tao.community.topic.entity;

import android.support.annotation.Keep;

import java.util.List;

/**
 * One comment on a post. In a post's comment list replies holds its first replies and sum their
 * total; comment/detail returns the same shape with the requested page of replies in items.
 */
@Keep
public class CommentDetail {
    /**
     * The comment id is an int while uid is a long user id; keep each in its own width.
     */
    private int id;
    private long uid;
    private String icon;
    private String nickName;
    private String time;
    private String content;
    private int likes;
    private int isLike;
    /**
     * Example: sum 12 with three entries in replies means nine replies are not in this object.
     */
    private int sum;
    private List<RepliesBean> replies;
    /**
     * Null in comment-list entries unless the response sends it; read replies there and items for
     * a detail page.
     */
    private List<RepliesBean> items;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public List<RepliesBean> getReplies() {
        return replies;
    }

    public void setReplies(List<RepliesBean> replies) {
        this.replies = replies;
    }

    public List<RepliesBean> getItems() {
        return items;
    }

    public void setItems(List<RepliesBean> items) {
        this.items = items;
    }
}
