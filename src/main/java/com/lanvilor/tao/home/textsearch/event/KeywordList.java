/*
 * Holds a list of keyword strings stored by reference; the no-argument constructor leaves it null.
 */
package com.lanvilor.tao.home.textsearch.event;

import java.util.List;

public class KeywordList {
    private List<String> keywords;

    public KeywordList() {
    }

    public KeywordList(List<String> keywords) {
        this.keywords = keywords;
    }

    public List<String> getKeywords() {
        return keywords;
    }
}
