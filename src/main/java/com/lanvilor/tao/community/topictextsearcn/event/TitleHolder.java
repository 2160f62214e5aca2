package com.lanvilor.tao.community.topictextsearcn.event;

/**
 * EventBus event sent after a follow changed in the user results; the hot tab reloads its users.
 */
public class TitleHolder {
    private String value;

    public TitleHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
