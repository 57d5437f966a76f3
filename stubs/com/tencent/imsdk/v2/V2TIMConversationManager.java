// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the logged-in user's conversations,
// newest first with pinned ones on top, kept in memory.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps each logged-in user's conversations only in memory, in the V2TIMStore that every method
 * here locks while reading or changing it, and fails with ERR_NOT_LOGGED_IN when no user is logged
 * in; the real SDK instead keeps conversations in a local database that it syncs with the IM
 * service.
 */
public class V2TIMConversationManager {
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_NOT_FOUND = 6200;

    private final V2TIMManager manager;
    final List<V2TIMConversationListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMConversationManager(V2TIMManager manager) {
        this.manager = manager;
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        listeners.remove(listener);
    }

    void notifyChanged(final List<V2TIMConversation> changed, final boolean created) {
        for (final V2TIMConversationListener l : listeners) {
            manager.post(() -> {
                if (created) l.onNewConversation(changed);
                else l.onConversationChanged(changed);
            });
        }
    }

    public void getConversation(String conversationID, final V2TIMValueCallback<V2TIMConversation> callback) {
        V2TIMStore store = manager.store();
        if (store == null) {
            manager.fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMConversation c;
        synchronized (store) {
            c = store.conversation(V2TIMStore.peerOf(conversationID), true);
        }
        manager.succeed(callback, c);
    }

    /**
     * The conversation with userID as the store holds it now; null when there is none or nobody is
     * logged in. For the SDK's older API (com.tencent.imsdk.TIMConversation), which reads at once.
     */
    public V2TIMConversation peekConversation(String userID) {
        V2TIMStore store = manager.store();
        if (store == null) return null;
        synchronized (store) {
            return store.conversation(userID, false);
        }
    }

    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMStore store = manager.store();
        if (store == null) {
            manager.fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMConversation> all;
        synchronized (store) {
            all = new ArrayList<>();
            for (V2TIMConversation c : store.conversations.values()) if (c.lastMessage != null) all.add(c);
        }
        Collections.sort(all, (a, b) -> {
            if (a.pinned != b.pinned) return a.pinned ? -1 : 1;
            return Long.compare(b.lastMessage.timestamp, a.lastMessage.timestamp);
        });
        int from = (int) Math.min(Math.max(0, nextSeq), all.size());
        int to = Math.min(all.size(), from + Math.max(0, count));
        manager.succeed(callback, new V2TIMConversationResult(new ArrayList<>(all.subList(from, to)), to, to >= all.size()));
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        V2TIMStore store = manager.store();
        if (store == null) {
            manager.fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMConversation c;
        synchronized (store) {
            c = store.conversation(V2TIMStore.peerOf(conversationID), true);
            c.pinned = isPinned;
        }
        notifyChanged(Collections.singletonList(c), false);
        manager.succeed(callback);
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        V2TIMStore store = manager.store();
        if (store == null) {
            manager.fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        String peer = V2TIMStore.peerOf(conversationID);
        synchronized (store) {
            store.conversations.remove(peer);
            store.messages.remove(peer);
        }
        manager.succeed(callback);
    }

    public void deleteConversationList(List<String> conversationIDList, boolean clearMessage,
                                       V2TIMValueCallback<List<V2TIMConversationOperationResult>> callback) {
        V2TIMStore store = manager.store();
        if (store == null) {
            manager.fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMConversationOperationResult> results = new ArrayList<>();
        synchronized (store) {
            for (String id : conversationIDList) {
                String peer = V2TIMStore.peerOf(id);
                boolean existed = store.conversations.remove(peer) != null;
                if (clearMessage) store.messages.remove(peer);
                results.add(new V2TIMConversationOperationResult(id, existed ? 0 : ERR_NOT_FOUND, existed ? "" : "conversation not found"));
            }
        }
        manager.succeed(callback, results);
    }

    /** Marks the conversation's messages read and zeroes its unread count. */
    public void cleanConversationUnreadMessageCount(String conversationID, long cleanTimestamp, long cleanSequence, V2TIMCallback callback) {
        V2TIMStore store = manager.store();
        if (store == null) {
            manager.fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMConversation c;
        synchronized (store) {
            String peer = V2TIMStore.peerOf(conversationID);
            c = store.conversation(peer, false);
            for (V2TIMMessage m : store.messagesOf(peer)) {
                if (cleanTimestamp <= 0 || m.timestamp <= cleanTimestamp) m.read = true;
            }
            // The unread count drops to zero whatever cleanTimestamp is, even though messages
            // newer than that timestamp stay unread; the real SDK clears a one-to-one conversation
            // only up to cleanTimestamp and uses cleanSequence, which this stub ignores, for group
            // conversations.
            if (c != null) c.unreadCount = 0;
        }
        if (c != null) notifyChanged(Collections.singletonList(c), false);
        manager.succeed(callback);
    }
}
