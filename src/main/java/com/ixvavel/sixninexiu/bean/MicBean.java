/*
 * Describes one user on a room mic seat: identity, avatar, wealth, mute and link state, plus a set
 * of dst fields for a second seat and user involved in the same change. It is a plain holder, and
 * only getHeadframe does any work, choosing between two frame sources. The micNum default of -1
 * lets code tell an unassigned seat from seat 0.
 */
package com.ixvavel.sixninexiu.bean;

import android.text.TextUtils;

public class MicBean {

    private String uid;
    private String nickname;
    private String headimage;
    /**
     * Plain int, so a value above Integer.MAX_VALUE cannot be held here.
     */
    private int wealth;
    //抱人上下副坑
    private int micNum= -1;
    /**
     * Kept as a String here, unlike the int mute flag elsewhere, so it must be compared as text,
     * and it is null until set.
     */
    private String isQuiet;
    private String city;
    private int connectStatus;
    private int setQuietUid;
    private int getMoney;
    /**
     * dstMicNum, dstMicUid, dstNickname and dstHeadimage describe the other seat and user in a
     * change and stay 0 or null unless set.
     */
    private int dstMicNum;
    private int isSucc;
    private int dstMicUid;
    private String dstNickname;
    private String dstHeadimage;
    private int changeType;
    /**
     * Written only through setMicGradeV2; there is no setMicGrade, so code that looks for the
     * usual setter name finds none.
     */
    private int micGrade;
    private int micLevel;
    private String headimage120;
    private int sex;
    private int isStealth;
    private String voice_circle_url;
    //头像框
    private String headframe;
    /**
     * Read as the preferred frame source by getHeadframe, while headframe is the fallback.
     */
    private String headframeFullUrl;

    public int getChangeType() {
        return changeType;
    }

    public String getCity() {
        return city;
    }

    public int getConnectStatus() {
        return connectStatus;
    }

    public String getDstHeadimage() {
        return dstHeadimage;
    }

    public int getDstMicNum() {
        return dstMicNum;
    }

    public int getDstMicUid() {
        return dstMicUid;
    }

    public String getDstNickname() {
        return dstNickname;
    }

    public int getGetMoney() {
        return getMoney;
    }

    public String getHeadframe() {
        // TextUtils.isEmpty treats both null and "" as empty; for example, with headframeFullUrl
        // "" and headframe "a.png" this returns "a.png", and with a non-empty full URL the full
        // URL wins.
        return TextUtils.isEmpty(headframeFullUrl)? headframe: headframeFullUrl;
    }

    public String getHeadframeFullUrl() {
        // Returns the raw field with no fallback, unlike getHeadframe.
        return headframeFullUrl;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getHeadimage120() {
        return headimage120;
    }

    public String getIsQuiet() {
        return isQuiet;
    }

    public int getIsStealth() {
        return isStealth;
    }

    public int getIsSucc() {
        return isSucc;
    }

    public int getMicGrade() {
        return micGrade;
    }

    public int getMicLevel() {
        return micLevel;
    }

    public int getMicNum() {
        return micNum;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSetQuietUid() {
        return setQuietUid;
    }

    public int getSex() {
        return sex;
    }

    public String getUid() {
        return uid;
    }

    public String getVoice_circle_url() {
        return voice_circle_url;
    }

    public int getWealth() {
        return wealth;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConnectStatus(int connectStatus) {
        this.connectStatus = connectStatus;
    }

    public void setDstHeadimage(String dstHeadimage) {
        this.dstHeadimage = dstHeadimage;
    }

    public void setDstMicNum(int dstMicNum) {
        this.dstMicNum = dstMicNum;
    }

    public void setDstMicUid(int dstMicUid) {
        this.dstMicUid = dstMicUid;
    }

    public void setDstNickname(String dstNickname) {
        this.dstNickname = dstNickname;
    }

    public void setGetMoney(int getMoney) {
        this.getMoney = getMoney;
    }

    public void setHeadframe(String headframe) {
        this.headframe = headframe;
    }

    public void setHeadframeFullUrl(String headframeFullUrl) {
        this.headframeFullUrl = headframeFullUrl;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public void setHeadimage120(String headimage120) {
        this.headimage120 = headimage120;
    }

    public void setIsQuiet(String isQuiet) {
        this.isQuiet = isQuiet;
    }

    public void setIsStealth(int isStealth) {
        this.isStealth = isStealth;
    }

    public void setIsSucc(int isSucc) {
        this.isSucc = isSucc;
    }

    /**
     * Stores into micGrade, which getMicGrade reads back.
     */
    public void setMicGradeV2(int micGrade) {
        this.micGrade = micGrade;
    }

    public void setMicLevel(int micLevel) {
        this.micLevel = micLevel;
    }

    /**
     * Passing -1 returns the seat to its unassigned default.
     */
    public void setMicNum(int micNum) {
        this.micNum = micNum;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSetQuietUid(int setQuietUid) {
        this.setQuietUid = setQuietUid;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVoice_circle_url(String voice_circle_url) {
        this.voice_circle_url = voice_circle_url;
    }

    public void setWealth(int wealth) {
        this.wealth = wealth;
    }

    @Override
    public String toString() {
        // The output includes headframe but not headframeFullUrl, so the value getHeadframe
        // returns may not appear in logs.
        return "MicBean{" +
                "uid='" + uid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headimage='" + headimage + '\'' +
                ", wealth=" + wealth +
                ", micNum=" + micNum +
                ", isQuiet='" + isQuiet + '\'' +
                ", city='" + city + '\'' +
                ", connectStatus=" + connectStatus +
                ", setQuietUid=" + setQuietUid +
                ", getMoney=" + getMoney +
                ", dstMicNum=" + dstMicNum +
                ", isSucc=" + isSucc +
                ", dstMicUid=" + dstMicUid +
                ", dstNickname='" + dstNickname + '\'' +
                ", dstHeadimage='" + dstHeadimage + '\'' +
                ", headframe='" + headframe + '\'' +
                ", changeType=" + changeType +
                ", micGrade=" + micGrade +
                ", micLevel=" + micLevel +
                ", headimage120='" + headimage120 + '\'' +
                ", sex=" + sex +
                ", isStealth=" + isStealth +
                ", voice_circle_url=" + voice_circle_url +
                '}';
    }
}
