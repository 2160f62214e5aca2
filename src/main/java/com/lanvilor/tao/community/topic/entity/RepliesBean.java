/*
 * Describes one reply under a comment, with its author, text, like state and the user it answers.
 * Its author fields are uname and uicon where the comment type uses nickName and icon, so code
 * that shows both reads them through different getters.
 */
package com.lanvilor.tao.community.topic.entity;

import android.support.annotation.Keep;

/**
 * One reply under a comment. replyId and replyName name the user it answers, and are empty when it
 * answers the comment itself.
 */
@Keep
public class RepliesBean {
    /**
     * The reply's own id is an int, while uid and replyId are long user ids.
     */
    private int id;
    private long uid;
    private String uname;
    private String uicon;
    private String time;
    private String content;
    private int likes;
    private int isLike;
    /**
     * Held as a long, so an absent value reads as 0; replyName is the string field that can
     * actually be empty.
     */
    private long replyId;
    private String replyName;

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

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUicon() {
        return uicon;
    }

    public void setUicon(String uicon) {
        this.uicon = uicon;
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

    public long getReplyId() {
        return replyId;
    }

    public void setReplyId(long replyId) {
        this.replyId = replyId;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }
}
