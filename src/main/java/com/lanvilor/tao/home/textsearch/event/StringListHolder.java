/*
 * Holds a list of label strings, kept by reference when passed to the one-argument constructor;
 * otherwise the list stays null.
 */
package com.lanvilor.tao.home.textsearch.event;

import java.util.List;

public class StringListHolder {
    private List<String> labels;

    public List<String> getLabels() {
        return labels;
    }

    public StringListHolder() {
        this.labels = labels;
    }

    public StringListHolder(List<String> labels) {
        this.labels = labels;
    }

}
