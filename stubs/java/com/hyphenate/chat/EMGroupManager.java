/*
 * Stand-in for the Hyphenate chat SDK (com.hyphenate): group chats, which the app only loads.
 * The stand-in keeps no groups.
 */
package com.hyphenate.chat;

public class EMGroupManager {
    public void loadAllGroups() {
    }
}
