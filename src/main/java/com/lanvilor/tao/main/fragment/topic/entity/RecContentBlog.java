package com.lanvilor.tao.main.fragment.topic.entity;

import android.support.annotation.Keep;

/**
 * A post of the feed. isTurn 0 marks the user's own post; otherwise the quoted original is in
 * turnData. isKeep and isLike are 0/1.
 */
@Keep
public class RecContentBlog {
    private int wid;
    private long uid;
    private int tid;
    private String tname;
    private String icon;
    private String nickName;
    private String ctime;
    private String content;
    private int isTurn;
    private CommunityPicture picture;
    private RecContentBlog turnData;
    private int isKeep;
    private int isLike;
    private int likes;
    private int comments;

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

    public int getIsTurn() {
        return isTurn;
    }

    public void setIsTurn(int isTurn) {
        this.isTurn = isTurn;
    }

    public CommunityPicture getPicture() {
        return picture;
    }

    public void setPicture(CommunityPicture picture) {
        this.picture = picture;
    }

    public RecContentBlog getTurnData() {
        return turnData;
    }

    public void setTurnData(RecContentBlog turnData) {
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
}
