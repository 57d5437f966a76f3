/*
 * Holds the data for a personal banner: a type that picks the display mode, the live room's name
 * and status, a SeeDanBean entry, the top fan's image, nickname and thanks text, a level, and a
 * flag controlling which values are shown. It is a plain holder with getters and setters and no
 * logic.
 */
package com.ixvavel.sixninexiu.bean;

public class PersonalBannerBean {
    /**
     * Unset, this stays 0, so the banner falls back to the closed mode that shows the avatar
     * directly.
     */
    private int type;//是否显示，  0-关闭直接显示头像 1显示 2临时关闭  3中间到期前10分钟  4中间到期后10分钟
    private String liveName;//第三方直播间名称
    private String content;
    private int showStatus;//直播中/直播间回放标识
    /**
     * Null when no such entry was provided, so it must be checked before use.
     */
    private SeeDanBean seeDan;//播中接口返回，点击参加看单挑战
    private String fansImg;//火力榜头像
    private String head;
    private String fansNickname;//火力榜昵称
    private String fansDesc;//火力榜感谢语
    /**
     * Plain int with no range check here.
     */
    private int level;//等级
    /**
     * An unset value is 0, which shows the charm value, the wealth value and the backpack.
     */
    private int anchor_level_show;//0:魅力值和财富和背包  1只显示魅力值和背包 2:都不显示
    public String getLiveName() {
        return liveName;
    }

    public String getContent() {
        return content;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public SeeDanBean getSeeDan() {
        return seeDan;
    }

    public String getFansImg() {
        return fansImg;
    }

    public String getHead() {
        return head;
    }

    public String getFansNickname() {
        return fansNickname;
    }

    public String getFansDesc() {
        return fansDesc;
    }

    public int getLevel() {
        return level;
    }

    public int getType() {
        return type;
    }

    public int getAnchor_level_show() {
        return anchor_level_show;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public void setSeeDan(SeeDanBean seeDan) {
        this.seeDan = seeDan;
    }

    public void setFansImg(String fansImg) {
        this.fansImg = fansImg;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setFansNickname(String fansNickname) {
        this.fansNickname = fansNickname;
    }

    public void setFansDesc(String fansDesc) {
        this.fansDesc = fansDesc;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAnchor_level_show(int anchor_level_show) {
        this.anchor_level_show = anchor_level_show;
    }
}
