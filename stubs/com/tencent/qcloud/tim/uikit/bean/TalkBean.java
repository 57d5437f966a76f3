// Stand-in for the app's TUIKit build (com.tencent.qcloud.tim.uikit, not published): a quick
// "talk" line pushed to the chat (id, text, identifier of the sender kind).
package com.tencent.qcloud.tim.uikit.bean;

import java.io.Serializable;

public class TalkBean implements Serializable {
    private String id;
    private String talk;
    private String identifier;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTalk() {
        return talk;
    }

    public void setTalk(String talk) {
        this.talk = talk;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
