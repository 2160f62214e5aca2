/*
 * Stand-in for the Hyphenate chat SDK (com.hyphenate), a chat host that can't be had here: the
 * client signs in any user with a non-empty name and password, in memory, and answers at once.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatManager chatManager = new EMChatManager();
    private String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public void login(String username, String password, EMCallBack callback) {
        if (currentUser != null) {
            callback.onError(200, "User is already login");
        } else if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            callback.onError(101, "username or password is empty");
        } else {
            currentUser = username;
            callback.onSuccess();
        }
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
