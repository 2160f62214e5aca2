/*
 * Stand-in for the Hyphenate chat SDK (com.hyphenate): a text message.
 */
package com.hyphenate.chat;

public class EMMessage {
    private final String from;
    private final String text;
    private final long msgTime = System.currentTimeMillis();

    public EMMessage(String from, String text) {
        this.from = from;
        this.text = text;
    }

    public String getFrom() {
        return from;
    }

    public String getText() {
        return text;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
