// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): creating, sending and reading one-to-one
// messages of the logged-in user, kept in memory. A sent message is stored in the conversation
// with its receiver; messages from others enter through receiveC2CMessage (V2TIMRelay calls it
// with what the IM service holds for the user).
package com.tencent.imsdk.v2;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    private final V2TIMManager manager;
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager(V2TIMManager manager) {
        this.manager = manager;
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMTextElem e = new V2TIMTextElem();
        e.setText(text);
        return new V2TIMMessage(e);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, String extension) {
        V2TIMCustomElem e = new V2TIMCustomElem();
        e.setData(data);
        e.setDescription(description);
        e.setExtension(extension);
        return new V2TIMMessage(e);
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        V2TIMSoundElem e = new V2TIMSoundElem();
        e.path = soundPath;
        e.duration = duration;
        return new V2TIMMessage(e);
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMImageElem e = new V2TIMImageElem();
        e.path = imagePath;
        return new V2TIMMessage(e);
    }

    /**
     * Sends a one-to-one message to receiver: a text or custom one through the IM service, which may
     * refuse it; once sent it is stored as read, and the conversation takes the receiver's profile.
     */
    public String sendMessage(V2TIMMessage message, String receiver, V2TIMValueCallback<V2TIMMessage> callback) {
        // Unlike the real SDK's sendMessage, this one takes no group, priority, online-only or
        // offline-push argument, and its callback gets no upload progress.
        String self = manager.getLoginUser();
        V2TIMStore store = manager.store();
        if (store == null || self == null || self.isEmpty()) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            manager.fail(callback, V2TIMConversationManager.ERR_NOT_LOGGED_IN, "not logged in");
            return message.msgID;
        }
        if (receiver == null || receiver.isEmpty()) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            manager.fail(callback, 6017, "invalid receiver");
            return message.msgID;
        }
        // Image and sound messages, and every message while backend.url is unset, are only stored
        // locally and never reach the receiver, whereas the real SDK uploads the file and delivers
        // the message through its service.
        if (!V2TIMRelay.online() || (message.getTextElem() == null && message.getCustomElem() == null)) {
            deliver(store, self, message, receiver, null, callback);
            return message.msgID;
        }
        List<String> form = new ArrayList<>(Arrays.asList("usersig", manager.userSig, "to", receiver));
        form.addAll(Arrays.asList(V2TIMRelay.content(message)));
        new Thread(() -> {
            JSONObject answer = V2TIMRelay.post("/im/c2c/send", form.toArray(new String[0]));
            if (answer == null || answer.optInt("code") != 200) {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                manager.fail(callback, answer == null ? 6012 : answer.optInt("code"), answer == null ? "network error" : answer.optString("message"));
            } else {
                deliver(store, self, message, receiver, answer.optJSONObject("data"), callback);
            }
        }, "im-send").start();
        return message.msgID;
    }

    private void deliver(V2TIMStore store, String self, V2TIMMessage message, String receiver, JSONObject peer, V2TIMValueCallback<V2TIMMessage> callback) {
        message.sender = self;
        message.userID = receiver;
        message.self = true;
        message.read = true;
        message.timestamp = peer == null ? System.currentTimeMillis() / 1000 : peer.optLong("at");
        message.nickName = manager.selfNickname;
        message.faceUrl = manager.selfFaceUrl;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        boolean created;
        V2TIMConversation c;
        synchronized (store) {
            created = store.add(receiver, message);
            c = store.conversation(receiver, false);
            if (peer != null) {
                c.showName = peer.optString("nickname");
                c.faceUrl = peer.optString("headimage");
            }
        }
        manager.getConversationManagerInstance().notifyChanged(Collections.singletonList(c), created);
        manager.succeed(callback, message);
    }

    /** A message from another user arrives for the logged-in user. */
    public void receiveC2CMessage(String fromUserID, String nickName, String faceUrl, V2TIMMessage message) {
        // The real V2TIMMessageManager has no public method like this; there, messages from others
        // reach the app only through the listeners' onRecvNewMessage.
        V2TIMStore store = manager.store();
        if (store == null || fromUserID == null) return;
        message.sender = fromUserID;
        message.userID = fromUserID;
        message.self = false;
        message.read = false;
        message.nickName = nickName;
        message.faceUrl = faceUrl;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        boolean created;
        V2TIMConversation c;
        synchronized (store) {
            created = store.add(fromUserID, message);
            c = store.conversation(fromUserID, false);
        }
        for (final V2TIMAdvancedMsgListener l : listeners) manager.post(() -> l.onRecvNewMessage(message));
        manager.getConversationManagerInstance().notifyChanged(Collections.singletonList(c), created);
    }

    /** Up to count messages with userID older than lastMsg (newest first), as the SDK returns them. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMStore store = manager.store();
        if (store == null) {
            manager.fail(callback, V2TIMConversationManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMMessage> page = new ArrayList<>();
        synchronized (store) {
            List<V2TIMMessage> all = store.messagesOf(userID);
            int end = lastMsg == null ? all.size() : all.indexOf(lastMsg);
            if (end < 0) end = all.size();
            for (int i = end - 1; i >= 0 && page.size() < count; i--) page.add(all.get(i));
        }
        manager.succeed(callback, page);
    }

    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        V2TIMStore store = manager.store();
        if (store == null) {
            manager.fail(callback, V2TIMConversationManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        synchronized (store) {
            for (V2TIMMessage m : messages) {
                if (m == null || m.userID == null) continue;
                store.messagesOf(m.userID).remove(m);
                store.refreshLast(m.userID);
            }
        }
        manager.succeed(callback);
    }

    public void clearC2CHistoryMessage(String userID, V2TIMCallback callback) {
        V2TIMStore store = manager.store();
        if (store == null) {
            manager.fail(callback, V2TIMConversationManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        synchronized (store) {
            store.messagesOf(userID).clear();
            store.refreshLast(userID);
            V2TIMConversation c = store.conversation(userID, false);
            if (c != null) c.unreadCount = 0;
        }
        manager.succeed(callback);
    }
}
