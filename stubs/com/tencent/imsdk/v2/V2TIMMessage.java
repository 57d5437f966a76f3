// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2; native, cannot run under Robolectric):
// one message: sender, peer (userID), time, read state and its element chain.
package com.tencent.imsdk.v2;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

public class V2TIMMessage implements Serializable {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;

    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;

    private static final AtomicLong SEQ = new AtomicLong();

    String msgID = "msg-" + System.currentTimeMillis() + "-" + SEQ.incrementAndGet();
    String sender;
    String userID;
    String nickName;
    String faceUrl;
    long timestamp = System.currentTimeMillis() / 1000;
    boolean self;
    boolean read;
    int status = V2TIM_MSG_STATUS_SENDING;
    int localCustomInt;
    V2TIMElem elem;

    public V2TIMMessage() {
    }

    V2TIMMessage(V2TIMElem elem) {
        this.elem = elem;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    /** The other party of a one-to-one message. */
    public String getUserID() {
        return userID;
    }

    /** For TUIKit's stand-in: a message made on this screen and shown as the peer's own (a card of the peer's). */
    public void showAsFrom(String peer) {
        sender = peer;
        userID = peer;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isRead() {
        return read;
    }

    public int getStatus() {
        return status;
    }

    public int getLocalCustomInt() {
        return localCustomInt;
    }

    public void setLocalCustomInt(int value) {
        localCustomInt = value;
    }

    public int getElemType() {
        if (elem instanceof V2TIMTextElem) return V2TIM_ELEM_TYPE_TEXT;
        if (elem instanceof V2TIMCustomElem) return V2TIM_ELEM_TYPE_CUSTOM;
        if (elem instanceof V2TIMImageElem) return V2TIM_ELEM_TYPE_IMAGE;
        if (elem instanceof V2TIMSoundElem) return V2TIM_ELEM_TYPE_SOUND;
        return V2TIM_ELEM_TYPE_NONE;
    }

    public V2TIMTextElem getTextElem() {
        return elem instanceof V2TIMTextElem ? (V2TIMTextElem) elem : null;
    }

    public V2TIMCustomElem getCustomElem() {
        return elem instanceof V2TIMCustomElem ? (V2TIMCustomElem) elem : null;
    }

    public V2TIMImageElem getImageElem() {
        return elem instanceof V2TIMImageElem ? (V2TIMImageElem) elem : null;
    }

    public V2TIMSoundElem getSoundElem() {
        return elem instanceof V2TIMSoundElem ? (V2TIMSoundElem) elem : null;
    }

    /** Messages are the same message when their ids are (also across serialized copies). */
    @Override
    public boolean equals(Object o) {
        return o instanceof V2TIMMessage && msgID.equals(((V2TIMMessage) o).msgID);
    }

    @Override
    public int hashCode() {
        return msgID.hashCode();
    }
}
