/*
 * Holds one recommended user: id, avatar, name, profile text and follow flag, filled through
 * getter and setter pairs by a JSON mapper.
 */
package com.lanvilor.tao.community.topic.entity;

import android.support.annotation.Keep;

/**
 * A recommended user; isFollow is 1 when the viewer follows them.
 */
@Keep
public class RecUser {
    private long uid;
    private String icon;
    private String nickName;
    private String profile;
    /**
     * An int, so a changed follow state is written back as 0 or 1 through setIsFollow rather than
     * flipped as a boolean.
     */
    private int isFollow;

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

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }
}
