/*
 * Holds a text string and a count; count is assigned nowhere in the class, so getCount returns
 * zero.
 */
package com.lanvilor.tao.home.textsearch.event;

public class SearchTerm {
    private String text;
    private int count;

    public SearchTerm() {
    }

    public SearchTerm(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getCount() {
        return count;
    }
}
