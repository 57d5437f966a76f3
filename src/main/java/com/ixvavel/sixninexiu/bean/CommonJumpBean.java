/*
 * Carries a jump value together with an optional uid, tip message, room id, chat text and H5 URL.
 * Values are stored as given, with no checks or defaults.
 */
package com.ixvavel.sixninexiu.bean;

public class CommonJumpBean {

    private String jump;
    private String uid;
    private String tip_msg;
    private String openRid;
    private String chatText;
    private String h5Url;
    /**
     * Typed Object, so readers must check it and cast it to whatever shape the code that stored it
     * used.
     */
    private Object extraData;

    public String getChatText() { return chatText; }

    public Object getExtraData() { return extraData; }

    public String getH5Url() { return h5Url; }

    public String getJump() { return jump; }

    public String getOpenRid() { return openRid; }

    public String getTip_msg() { return tip_msg; }

    public String getUid() { return uid; }

    public void setChatText(String chatText) { this.chatText = chatText; }

    public void setExtraData(Object extraData) { this.extraData = extraData; }

    public void setH5Url(String h5Url) { this.h5Url = h5Url; }

    public void setJump(String jump) { this.jump = jump; }

    public void setOpenRid(String openRid) { this.openRid = openRid; }

    public void setTip_msg(String tip_msg) { this.tip_msg = tip_msg; }

    public void setUid(String uid) { this.uid = uid; }
}
