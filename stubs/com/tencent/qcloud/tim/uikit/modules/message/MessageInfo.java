// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, not published): one chat message as the UI
// shows it, around the IM SDK message (timMessage).
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;
import java.util.UUID;

public class MessageInfo implements Serializable {
    public static final int MSG_TYPE_TEXT = 0x00;
    public static final int MSG_TYPE_IMAGE = 0x20;
    public static final int MSG_TYPE_AUDIO = 0x30;
    public static final int MSG_TYPE_VIDEO = 0x40;
    public static final int MSG_TYPE_FILE = 0x50;
    public static final int MSG_TYPE_CUSTOM_FACE = 0x70;
    public static final int MSG_TYPE_CUSTOM = 0x80;
    public static final int MSG_TYPE_TIPS = 0x100;

    public static final int MSG_STATUS_SENDING = 1;
    public static final int MSG_STATUS_SEND_SUCCESS = 2;
    public static final int MSG_STATUS_SEND_FAIL = 3;

    private String id = UUID.randomUUID().toString();
    private V2TIMMessage timMessage;
    private String fromUser;
    private int msgType;
    private int status;
    private boolean self;
    private long msgTime;
    private Object extra;
    private String dataPath;
    private String imageUrl;
    private int customInt;
    private String customStr;

    public String getId() {
        return id;
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public void setTimMessage(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
        if (timMessage != null && timMessage.getLocalCustomInt() != 0) customInt = timMessage.getLocalCustomInt();
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    /** Seconds. */
    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    /** The text shown for the message (its text, or the custom element's description). */
    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /** App flag kept with the message (the SDK message's local custom int). */
    public int getCustomInt() {
        return customInt;
    }

    public void setCustomInt(int customInt) {
        this.customInt = customInt;
        if (timMessage != null) timMessage.setLocalCustomInt(customInt);
    }

    public String getCustomStr() {
        return customStr;
    }

    public void setCustomStr(String customStr) {
        this.customStr = customStr;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MessageInfo && id.equals(((MessageInfo) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    /** Deletes the message from the conversation it belongs to. */
    public void remove() {
        if (timMessage != null) {
            com.tencent.imsdk.v2.V2TIMManager.getMessageManager()
                    .deleteMessages(java.util.Collections.singletonList(timMessage), null);
        }
        com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit.getInstance().getProvider().getDataSource().remove(this);
    }

    @Override
    public String toString() {
        return "MessageInfo{id=" + id + ", fromUser=" + fromUser + ", msgType=" + msgType + ", self=" + self
                + ", msgTime=" + msgTime + ", extra=" + extra + "}";
    }
}
