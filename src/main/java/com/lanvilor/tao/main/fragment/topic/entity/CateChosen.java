package com.lanvilor.tao.main.fragment.topic.entity;

import android.support.annotation.Keep;

/**
 * A chosen ("great") post of a category or topic, shown as a card of the great grid.
 */
@Keep
public class CateChosen {
    private int wid;
    private String image;
    private String content;
    private int likes;
    private int comments;

    public int getWid() {
        return wid;
    }

    public void setWid(int wid) {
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
