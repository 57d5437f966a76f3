// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the in-memory message store of each
// logged-in user: conversations by peer and their messages in time order.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class V2TIMStore {
    private static final Map<String, V2TIMStore> BY_USER = new HashMap<>();

    final Map<String, V2TIMConversation> conversations = new LinkedHashMap<>();
    final Map<String, List<V2TIMMessage>> messages = new HashMap<>();
    /** The id of the last message fetched from the IM service. */
    volatile long pulled;

    static synchronized V2TIMStore of(String user) {
        V2TIMStore s = BY_USER.get(user);
        if (s == null) {
            s = new V2TIMStore();
            BY_USER.put(user, s);
        }
        return s;
    }

    static String peerOf(String conversationID) {
        if (conversationID == null) return null;
        return conversationID.startsWith("c2c_") ? conversationID.substring(4) : conversationID;
    }

    V2TIMConversation conversation(String peer, boolean create) {
        V2TIMConversation c = conversations.get(peer);
        if (c == null && create) {
            c = new V2TIMConversation(peer);
            conversations.put(peer, c);
        }
        return c;
    }

    List<V2TIMMessage> messagesOf(String peer) {
        List<V2TIMMessage> list = messages.get(peer);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(peer, list);
        }
        return list;
    }

    /** Adds a message to its conversation; returns true when the conversation is new. */
    boolean add(String peer, V2TIMMessage msg) {
        boolean created = !conversations.containsKey(peer);
        V2TIMConversation c = conversation(peer, true);
        messagesOf(peer).add(msg);
        c.lastMessage = msg;
        if (!msg.self) {
            if (msg.nickName != null) c.showName = msg.nickName;
            if (msg.faceUrl != null) c.faceUrl = msg.faceUrl;
            if (!msg.read) c.unreadCount++;
        }
        return created;
    }

    void refreshLast(String peer) {
        V2TIMConversation c = conversations.get(peer);
        if (c == null) return;
        List<V2TIMMessage> list = messagesOf(peer);
        c.lastMessage = list.isEmpty() ? null : list.get(list.size() - 1);
    }
}
