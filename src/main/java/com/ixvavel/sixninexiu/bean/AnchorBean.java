/*
 * Serializable summary of one anchor whose equality and hash code rest on uid alone, so two beans
 * with the same uid collapse to one entry in a HashSet or as HashMap keys. getHeadframe chooses
 * between two frame fields and prefers headframeFullUrl. The other accessors return their fields
 * as stored.
 */
package com.ixvavel.sixninexiu.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Objects;

public class AnchorBean implements Serializable {

    private String accountid;

    private String badgeTitle;

    private String creditlevel;

    private String headimage;
    private String headimage120;
    private String nickname;
    private String rid;
    private String status;
    private String totalprice;
    private String uid;
    private String value;

    private String headframe;

    private String headframeFullUrl;

    private int anchor_level_show;
    /**
     * isfollow and isFollowed are separate flags with separate accessors, isfollow/setfollow and
     * isFollowed/setFollowed; setting one leaves the other unchanged.
     */
    private boolean isfollow;

    /**
     * 是否关注主播
     */
    private boolean isFollowed;

    public String getAccountid() {
        return accountid;
    }

    public String getBadgeTitle() {
        return badgeTitle;
    }

    public String getCreditlevel() {
        return creditlevel;
    }

    public String getHeadframe() {
        // TextUtils.isEmpty is true for null or zero length, so a missing or empty full URL falls
        // back to headframe, which may itself be null; for example, a full URL of "" with
        // headframe "a" returns "a".
        if(TextUtils.isEmpty(headframeFullUrl)){
            return headframe;
        }
        return headframeFullUrl;
    }

    /**
     * Returns the raw field without the fallback that getHeadframe applies.
     */
    public String getHeadframeFullUrl() {
        return headframeFullUrl;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getHeadimage120() {
        return headimage120;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRid() {
        return rid;
    }

    public String getStatus() {
        return status;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public String getUid() {
        return uid;
    }

    public String getValue() {
        return value;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public boolean isfollow() {
        return isfollow;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    public void setBadgeTitle(String badgeTitle) {
        this.badgeTitle = badgeTitle;
    }

    public void setCreditlevel(String creditlevel) {
        this.creditlevel = creditlevel;
    }

    public void setFollowed(boolean followed) {
        isFollowed = followed;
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

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    /**
     * Changing uid changes equals and hashCode, so an instance already held in a HashSet or used
     * as a HashMap key must keep its uid, or lookups miss it.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setfollow(boolean isfollow) {
        this.isfollow = isfollow;
    }

    public int getAnchor_level_show() {
        return anchor_level_show;
    }

    public void setAnchor_level_show(int anchor_level_show) {
        this.anchor_level_show = anchor_level_show;
    }

    /**
     * Equality rests on uid alone; all other fields are ignored. A null uid is equal only to
     * another null uid. Because of the getClass check, a subclass instance is never equal to an
     * AnchorBean.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AnchorBean anchor = (AnchorBean) o;
        return Objects.equals(uid, anchor.uid);
    }

    @Override
    public int hashCode() {
        // Matches equals: equal uids give equal hashes, and every null uid gives the same fixed
        // hash.
        return Objects.hash(uid);
    }
}
