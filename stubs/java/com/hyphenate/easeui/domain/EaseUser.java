/*
 * Stand-in for EaseUI (com.hyphenate.easeui), the Hyphenate chat UI kit: a chat user.
 */
package com.hyphenate.easeui.domain;

public class EaseUser {
    private final String username;

    public EaseUser(String username) {
        this.username = username;
    }
}
