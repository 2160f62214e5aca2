/*
 * A plain holder for a topic's id and display name, read and written through its getters and
 * setters; it does no work itself.
 */
package com.lanvilor.tao.community.post.entity;

import android.support.annotation.Keep;

/**
 * A topic as the topic picker lists it.
 */
@Keep
public class TopicFlag {
    private int tid;
    private String name;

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
}
