/*
 * Models one participant row in a voice room list, implementing the adapter library's
 * MultiItemEntity so the list can choose a row layout from itemType. It keeps two sets of identity
 * fields side by side, the public userId, userName and headImage and the private uid, nikename and
 * headimage, and neither is copied into the other. Some state is public and changed directly,
 * while the rest goes through getters and setters, and getHeadframe prefers the full frame URL
 * over the short one.
 */
package com.ixvavel.sixninexiu.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MoreVoiceUserInfo implements MultiItemEntity, Serializable {

    /**
     * Equals the itemType that the no-arg constructor leaves in place, since an unset int is 0.
     */
    public static final int DEFAULT = 0;
    public int streamId;
    /**
     * Starts as "" instead of null, so string calls on an unset userId do not throw, while
     * userName and headImage start as null.
     */
    public String userId = "";
    public String userName;
    public String headImage;
    public boolean isAnchor;
    public int vipUid;
    /**
     * A long, unlike the int wealth and vipMoney fields, so large balances do not overflow here.
     */
    public long myMoney;
    public int isSound;
    public int sex;

    private boolean canQiang;
    /**
     * {
     * "itemType":"",
     * "streamId": "号位id",
     * "userId": "用户id",
     * "userName": "用户昵称",
     * "headImage": "用户头像",
     * "isAnchor": 是否房主,
     * "isVoice": 是否正在说话,
     * "uLevel": "等级图标",
     * "reqNum" : 抱人几次
     * }
     */
    public int itemType;
    public int isVoice;
    public int uLevel;
    public int isIdentity;//是否是房间主播,房主

    //接口新加字段
    private String uid;
    private String nikename;
    private String headimage;
    /**
     * A String here, while MicBean keeps its seat number as an int starting at -1, so parse it
     * before doing number comparisons.
     */
    private String micNum;
    private String city;
    public int reqNum;

    /**
     * Public and also wrapped by isChecked and setChecked, so both paths read and write the same
     * value.
     */
    public boolean isChecked = false;
    public String svgaUrl;
    //连麦按钮值 0-5
    private int connectStatus;    //连麦状态信息 0-加入连麦 1-已申请连麦 2-接受邀请 5-断开连麦 6-同意连麦
    private int wealth; //私聊
    private int isQuiet;//是否被禁 1：禁言
    public int vipMoney;
    //true麦上 false麦下
    //可否被抢，如果装了房管位加特操作，则此字段无用
    private int setQuietUid;
    private int isStealth;
    private String voice_circle_url;
    //大R 贵族功能 入场动画特效相关
    public ChatMessage chatMassage;//提供 入场动效字段

    private String winSvgaPath; //豪庭座驾 公聊入场 动效
    //工会勋章 小表情（魅力值特效表情）新增私信头像框和特效（公聊、私聊）
    private String headframe;
    private String headframeFullUrl;
    private String specialEffectPicUrl;//小表情（魅力值特效表情）新增

    public int endTime;


    public String getCity() {
        return city;
    }

    public int getConnectStatus() {
        return connectStatus;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getHeadframe() {
        // Returns headframeFullUrl unless TextUtils.isEmpty finds it null or "", in which case it
        // returns headframe, which may itself be null.
        return TextUtils.isEmpty(headframeFullUrl)? headframe: headframeFullUrl;
    }

    public String getHeadframeFullUrl() {
        return headframeFullUrl;
    }

    public String getHeadimage() {
        return headimage;
    }

    public int getIsQuiet() {
        return isQuiet;
    }

    public int getIsStealth() {
        return isStealth;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getMicNum() {
        return micNum;
    }

    public String getNikename() {
        return nikename;
    }

    public int getSetQuietUid() {
        return setQuietUid;
    }

    public int getSex() {
        return sex;
    }

    public String getSpecialEffectPicUrl() {
        return specialEffectPicUrl;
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

    public String getWinSvgaPath() {
        return winSvgaPath;
    }

    public boolean isCanQiang() {
        return canQiang;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setCanQiang(boolean canQiang) {
        this.canQiang = canQiang;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConnectStatus(int connectStatus) {
        this.connectStatus = connectStatus;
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

    public void setIsQuiet(int isQuiet) {
        this.isQuiet = isQuiet;
    }

    public void setIsStealth(int isStealth) {
        this.isStealth = isStealth;
    }

    public void setMicNum(String micNum) {
        this.micNum = micNum;
    }

    public void setNikename(String nikename) {
        this.nikename = nikename;
    }

    public void setSetQuietUid(int setQuietUid) {
        this.setQuietUid = setQuietUid;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSpecialEffectPicUrl(String specialEffectPicUrl) {
        this.specialEffectPicUrl = specialEffectPicUrl;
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

    public void setWinSvgaPath(String winSvgaPath) {
        this.winSvgaPath = winSvgaPath;
    }

    /**
     * Sets only itemType; all other fields keep their defaults, including userId as "" and
     * isChecked as false.
     */
    public MoreVoiceUserInfo(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public String toString() {
        // Leaves out vipUid, myMoney, isSound, canQiang, the frame fields and other values, so the
        // log line does not show the full state.
        return "MoreVoiceUserInfo{" +
                "itemType=" + itemType +
                ", streamId=" + streamId +
                ", userName='" + userName + '\'' +
                ", userId=" + userId +
                ", headImage='" + headImage + '\'' +
                ", isAnchor=" + isAnchor +
                ", isVoice=" + isVoice +
                ", uLevel=" + uLevel +
                ", uid='" + uid + '\'' +
                ", nikename='" + nikename + '\'' +
                ", headimage='" + headimage + '\'' +
                ", wealth=" + wealth +
                ", micNum='" + micNum + '\'' +
                ", isQuiet=" + isQuiet +
                ", connectStatus=" + connectStatus +
                ", reqNum=" + reqNum +
                ", svgaUrl=" + svgaUrl +
                ", isIdentity=" + isIdentity +
                ", sex=" + sex +
                ", voice_circle_url=" + voice_circle_url +
                '}';
    }


    /**
     * Leaves itemType at 0, the same as DEFAULT.
     */
    public MoreVoiceUserInfo() {

    }
}
