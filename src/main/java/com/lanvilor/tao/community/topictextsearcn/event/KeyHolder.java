package com.lanvilor.tao.community.topictextsearcn.event;

/**
 * EventBus event carrying a search key for the search screen.
 */
public class KeyHolder {
    private String value;

    public KeyHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
