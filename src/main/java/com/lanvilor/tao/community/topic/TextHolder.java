/*
 * Mutable box around one String, read with getText and replaced with setText.
 */
package com.lanvilor.tao.community.topic;

public class TextHolder {
    private String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
