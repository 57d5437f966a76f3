// Stand-in for the Tencent IM SDK's older API (com.tencent.imsdk): a one-to-one conversation, read
// from and marked read in the same in-memory store as the com.tencent.imsdk.v2 stand-in.
package com.tencent.imsdk;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final String peer;

    TIMConversation(String peer) {
        this.peer = peer;
    }

    /** Up to count messages older than lastMsg (null: from the newest), newest first. */
    public void getMessage(int count, TIMMessage lastMsg, final TIMValueCallBack<List<TIMMessage>> callback) {
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(peer, count, lastMsg == null ? null : lastMsg.message,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> messages) {
                        List<TIMMessage> list = new ArrayList<>();
                        for (V2TIMMessage m : messages) list.add(new TIMMessage(m));
                        if (callback != null) callback.onSuccess(list);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (callback != null) callback.onError(code, desc);
                    }
                });
    }

    /** The newest message, or null when the conversation holds none. */
    public TIMMessage getLastMsg() {
        V2TIMConversation c = V2TIMManager.getConversationManager().peekConversation(peer);
        return c == null || c.getLastMessage() == null ? null : new TIMMessage(c.getLastMessage());
    }

    /** Marks the messages up to lastReadMsg (null: all of them) read. */
    public void setReadMessage(TIMMessage lastReadMsg, final TIMCallBack callback) {
        long upTo = lastReadMsg == null ? 0 : lastReadMsg.message.getTimestamp();
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount("c2c_" + peer, upTo, 0,
                new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        if (callback != null) callback.onSuccess();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (callback != null) callback.onError(code, desc);
                    }
                });
    }
}
