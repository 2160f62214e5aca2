/*
 * Holds one query string, set only through the constructor and never changed afterward.
 */
package com.lanvilor.tao.home.textsearch.event;

public class SearchQuery {
    private String query;

    public SearchQuery() {
    }

    public SearchQuery(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
