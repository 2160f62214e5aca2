package com.lanvilor.tao.community.topictextsearcn.event;

/**
 * EventBus event carrying the key the user search tab reloads with.
 */
public class LabelHolder {
    private String value;

    public LabelHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
