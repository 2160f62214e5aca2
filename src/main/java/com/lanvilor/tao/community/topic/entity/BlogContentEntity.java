/*
 * Carries one post's fields as private fields behind getter and setter pairs that a JSON mapper
 * fills by name. A shared post nests a second instance of the same type in turnData, so one object
 * can hold two levels of post. @Keep stops code shrinking from removing or renaming the class and
 * its members, which would break that name matching.
 */
package com.lanvilor.tao.community.topic.entity;

import android.support.annotation.Keep;

import java.util.List;

/**
 * One post as weibo/detail returns it. isTurn 0 marks the user's own post; otherwise the quoted
 * original is in turnData, which has the same shape. isFollow, isLike and isKeep are 0/1.
 */
@Keep
public class BlogContentEntity {
    private int wid;
    /**
     * The author's user id is a long, unlike wid and tid, so copy it into long variables or large
     * ids get truncated.
     */
    private long uid;
    private String nickName;
    private String icon;
    /**
     * The creation time stays the text the server sent; nothing in this class parses it.
     */
    private String ctime;
    private String content;
    private int tid;
    private String tname;
    /**
     * A Java int starts at 0, the own-post value, so an instance whose isTurn was never set reads
     * as an original post.
     */
    private int isTurn;
    private List<String> images;
    private List<BlogWareEntity> products;
    private int isFollow;
    /**
     * Null unless the response fills it, so check it before reading the quoted post's fields.
     */
    private BlogContentEntity turnData;
    /**
     * likes and comments are plain counts on the post; the like and comment page types carry their
     * own totals in their sum fields.
     */
    private int likes;
    private int comments;
    private int isLike;
    private int isKeep;

    public int getWid() {
        return wid;
    }

    public void setWid(int wid) {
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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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

    public List<BlogWareEntity> getProducts() {
        return products;
    }

    public void setProducts(List<BlogWareEntity> products) {
        this.products = products;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public BlogContentEntity getTurnData() {
        return turnData;
    }

    public void setTurnData(BlogContentEntity turnData) {
        this.turnData = turnData;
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

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getIsKeep() {
        return isKeep;
    }

    public void setIsKeep(int isKeep) {
        this.isKeep = isKeep;
    }
}
