/*
 * Holds one tag string; the no-argument constructor leaves it null.
 */
package com.lanvilor.tao.home.textsearch.event;

public class SearchTag {
    private String tag;

    public SearchTag() {
    }

    public SearchTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
