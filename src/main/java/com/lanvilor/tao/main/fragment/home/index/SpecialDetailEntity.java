/*
 * Holds one special's image, type, title, name and content with plain accessors; @Keep keeps them
 * through code shrinking.
 */
package com.lanvilor.tao.main.fragment.home.index;

import android.support.annotation.Keep;

/**
 * One special: type is "html" (content is a DeepUri), "product" (content is a ProductItemBean), "movie" or "other".
 */
@Keep
public class SpecialDetailEntity {
    private String image;
    private String type;
    private String title;
    private String name;
    /**
     * Typed Object because its shape follows type, so a reader checks type before casting it.
     */
    private Object content;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }
}
