package com.lanvilor.tao.community.topictextsearcn.event;

/**
 * EventBus event carrying the search key as typed; the search tabs reload with it, and the block
 * list reloads on it.
 */
public class TagHolder {
    private String value;

    public TagHolder() {
    }

    public TagHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
