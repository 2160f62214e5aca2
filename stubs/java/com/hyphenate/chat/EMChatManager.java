/*
 * Stand-in for the Hyphenate chat SDK (com.hyphenate): the conversations, held in memory for
 * the life of the process.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();

    /** Nothing is stored outside memory, so there is nothing to load. */
    public void loadAllConversations() {
    }

    /** The conversations held, the latest message first. */
    public synchronized List<EMConversation> getAllConversations() {
        List<EMConversation> list = new ArrayList<>(conversations.values());
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                return Long.compare(b.lastMessageTime(), a.lastMessageTime());
            }
        });
        return list;
    }

    public synchronized EMConversation getConversation(String id, boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized void deleteConversation(String id) {
        conversations.remove(id);
    }
}
