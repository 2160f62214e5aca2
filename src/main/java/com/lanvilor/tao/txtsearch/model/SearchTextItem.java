package com.lanvilor.tao.txtsearch.model;

/**
 * EventBus event posted when a suggested word is tapped. arrow is true when the row's arrow was
 * tapped (the word goes into the search box) and false when the word itself was picked.
 */
public class SearchTextItem {
    private boolean arrow;
    private String text;

    public SearchTextItem(boolean arrow, String text) {
        this.arrow = arrow;
        this.text = text;
    }

    public boolean isArrow() {
        return arrow;
    }

    public String getText() {
        return text;
    }
}
