/*
 * Serializable holder of a send flag and two strings, each with a plain getter and setter.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class VoiceData implements Serializable {

    /**
     * An int rather than a boolean, so any value is kept as given. It reads 0 when never set.
     */
    private int isSend;
    private String topicContent;
    private String bgImg;

    public String getBgImg() {
        return bgImg;
    }

    public int getIsSend() {
        return isSend;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setIsSend(int isSend) {
        this.isSend = isSend;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }
}
