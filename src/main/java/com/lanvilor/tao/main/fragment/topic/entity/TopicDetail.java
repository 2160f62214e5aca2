package com.lanvilor.tao.main.fragment.topic.entity;

import android.support.annotation.Keep;

/**
 * The header of a topic page: its picture and its description.
 */
@Keep
public class TopicDetail {
    private String image;
    private String describe;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
