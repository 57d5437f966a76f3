/*
 * Holds one anchor entry as a serializable bean, with getter and setter pairs over plain fields,
 * that a multi-type list adapter from BaseRecyclerViewAdapterHelper can show. getItemType reports
 * the row type to that adapter. The fixed serialVersionUID keeps serialized instances readable
 * after compatible field changes.
 */
package com.ixvavel.sixninexiu.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ReadAnchorInfo implements Serializable, MultiItemEntity {
    /**
     * With an explicit ID, adding or removing fields does not by itself change the stream version.
     * Changing this number makes earlier serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    public int getAnchor_level_show() {
        return anchor_level_show;
    }

    public void setAnchor_level_show(int anchor_level_show) {
        this.anchor_level_show = anchor_level_show;
    }

    private int anchor_level_show;
    private int artistuid;

    public int getArtistuid() {
        return artistuid;
    }

    public void setArtistuid(int artistuid) {
        this.artistuid = artistuid;
    }

    public int getCreditlevel() {
        return creditlevel;
    }

    public void setCreditlevel(int creditlevel) {
        this.creditlevel = creditlevel;
    }

    private int creditlevel;
    /**
     * rid is an int here, while PersonalInfoBean keeps rid as a String, so moving a value between
     * the two needs a conversion that can fail on non-numeric text.
     */
    private int rid;
    private String headimage;

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public int getLovenum() {
        return lovenum;
    }

    public void setLovenum(int lovenum) {
        this.lovenum = lovenum;
    }

    private int lovenum;
    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSeeDate() {
        return seeDate;
    }

    public void setSeeDate(String seeDate) {
        this.seeDate = seeDate;
    }

    public String getOpentime() {
        return opentime;
    }

    public void setOpentime(String opentime) {
        this.opentime = opentime;
    }

    public String getSeeTime() {
        return seeTime;
    }

    public void setSeeTime(String seeTime) {
        this.seeTime = seeTime;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    /**
     * Both issubscribe() and isIssubscribe() return the same field, so setIssubscribe changes what
     * either reports.
     */
    public boolean issubscribe() {
        return issubscribe;
    }

    public void setIssubscribe(boolean issubscribe) {
        this.issubscribe = issubscribe;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getUsercount() {
        return usercount;
    }

    public void setUsercount(String usercount) {
        this.usercount = usercount;
    }

    public String getPublicnotice() {
        return publicnotice;
    }

    public void setPublicnotice(String publicnotice) {
        this.publicnotice = publicnotice;
    }

    private String seeDate;
    private String opentime;
    private String seeTime;
    private boolean issubscribe;
    private String roomType;
    private String usercount;
    private String publicnotice;

    public int getFlowcardId() {
        return flowcardId;
    }

    public void setFlowcardId(int flowcardId) {
        this.flowcardId = flowcardId;
    }

    private int flowcardId;
    public boolean isIssubscribe() {
        return issubscribe;
    }

    /**
     * Every instance reports type 0, so a multi-type adapter maps all of these rows to the single
     * layout registered for 0.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
