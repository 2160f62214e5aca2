package com.lanvilor.tao.main.fragment.topic.entity;

import android.support.annotation.Keep;

/**
 * A topic of a category, as the topics strip shows it.
 */
@Keep
public class TopicAll {
    private int tid;
    private String tname;
    private String image;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
