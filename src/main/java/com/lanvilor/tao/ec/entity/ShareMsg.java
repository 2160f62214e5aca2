/*
 * A plain holder of the four texts a share needs, each set and read through its own getter and
 * setter; @Keep stops shrinking from removing or renaming its members.
 */
package com.lanvilor.tao.ec.entity;

import android.support.annotation.Keep;

/**
 * What a share shows: title, text, link and thumbnail image.
 */
@Keep
public class ShareMsg {
    private String title;
    private String describe;
    /**
     * The link the share points to.
     */
    private String url;
    /**
     * The image shown as the share's thumbnail.
     */
    private String image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
