package com.lanvilor.tao.home.entity;

import android.support.annotation.Keep;

/**
 * The daily-discount image and the address of the page it opens.
 */
@Keep
public class DailyDiscount {
    private String image;
    private String content;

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
}
