/*
 * Holds one row's summary for a system or anchor conversation: icon, title, last content, time,
 * unread count, type and ids. It consists of plain getters and setters that store whatever they
 * are given without checks.
 */
package com.tencent.qcloud.tim.uikit.bean;

import java.io.Serializable;

public class SysAndAnchorBean implements Serializable {
    private String messageIcon;
    /**
     * Boxed, so it starts null and getLastMessageTime may return null; unboxing that into a long
     * throws NullPointerException.
     */
    private Long lastMessageTime;
    private String Content;
    private String title;
    /**
     * Defaults to 0 and accepts negatives, since the setter does not check.
     */
    private int unReadCount;
    //0：系统  1：消息
    private int messagType;
    /**
     * Starts at 0 until setTm_id is called.
     */
    private long tm_id;
    private String conversationId;


    public String getContent() {
        return Content;
    }

    public String getConversationId() {
        return conversationId;
    }

    public Long getLastMessageTime() {
        return lastMessageTime;
    }

    public int getMessagType() {
        return messagType;
    }

    public String getMessageIcon() {
        return messageIcon;
    }

    public String getTitle() {
        return title;
    }

    public long getTm_id() {
        return tm_id;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setLastMessageTime(Long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public void setMessagType(int messagType) {
        this.messagType = messagType;
    }

    public void setMessageIcon(String messageIcon) {
        this.messageIcon = messageIcon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTm_id(long tm_id) {
        this.tm_id = tm_id;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
