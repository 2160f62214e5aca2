package com.lanvilor.tao.main.fragment.topic.entity;

import android.support.annotation.Keep;

/**
 * A user recommended in the feed's users row; isFollow is 1 when the viewer follows them.
 */
@Keep
public class RecContentUser {
    private long uid;
    private String icon;
    private String nickName;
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

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }
}
