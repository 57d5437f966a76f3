/*
 * Carries whether chat sending is allowed and the reason to show when it is not, as a serializable
 * value.
 */
package com.tencent.qcloud.tim.uikit.bean;

import java.io.Serializable;

public class SendChatLimit implements Serializable {

    /** 禁止发送信息状态： 1 可发送 0 禁止     */
    private int sendlimitState = 1;

    /** 禁止发送信息状态原因 */
    private String sendlimitMessage;

    /**
     * Both fields are always set here, so the initializer's 1 is replaced by whatever state the
     * caller passes.
     */
    public SendChatLimit(int sendlimitState, String sendlimitMessage) {
        this.sendlimitState = sendlimitState;
        this.sendlimitMessage = sendlimitMessage;
    }

    public String getSendlimitMessage() {
        return sendlimitMessage;
    }

    public int getSendlimitState() {
        return sendlimitState;
    }

    public void setSendlimitMessage(String sendlimitMessage) {
        this.sendlimitMessage = sendlimitMessage;
    }

    public void setSendlimitState(int sendlimitState) {
        this.sendlimitState = sendlimitState;
    }
}
