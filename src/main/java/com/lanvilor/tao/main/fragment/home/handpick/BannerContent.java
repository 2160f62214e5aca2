/*
 * Plain data holder for a banner, filled and read through its accessors; @Keep stops code
 * shrinking from removing or renaming its members.
 */
package com.lanvilor.tao.main.fragment.home.handpick;

import android.support.annotation.Keep;

/**
 * The banner of a hand-picked list (nav-banner): contentType "html" or "product" (content is a
 * ProductItemBean).
 */
@Keep
public class BannerContent {

    private String image;
    private String contentType;
    private String title;
    /**
     * Typed Object because its shape depends on contentType, so a reader checks contentType before
     * casting it.
     */
    private Object content;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }
}
