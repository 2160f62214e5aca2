/*
 * Holds a single label string, left null by the no-argument constructor.
 */
package com.lanvilor.tao.home.textsearch.event;

public class SearchLabel {
    private String label;

    public SearchLabel() {
    }

    public SearchLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
