package com.lanvilor.tao.ec.entity;

import android.support.annotation.Keep;

/**
 * A banner of the shop home carousel (carousel-figure). type "html" opens content.description as
 * a web page, type "product" opens the ware whose id is content.description.
 */
@Keep
public class ShopBanner {
    private String type;//html 或 product
    private String title;
    private String image;
    private Content content;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public static class Content {
        private String description;//链接或商品id

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
