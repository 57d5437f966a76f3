/*
 * Carries one anchor as a plain mutable bean: every instance field is private with a getter and a
 * setter, and nothing is derived or checked, so each value is exactly what was stored. Most fields
 * are strings even where they hold numbers or flags, so callers parse or compare them themselves.
 * Because it is Serializable, it can be put whole into an Intent or Bundle as an extra.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * An anchor of the star rankings and of the followed-anchor notifications. The ranking parser fills it
 * from the JSON keys: nickname, rid, creditlevel, accountid (userNum), headimage120, wealthlevel,
 * value (total and value), status (isPlay, "1" = live), describle, headframe, uid, isFollowed /
 * isfollow, publicnotice, totalprice, badgeTitle.
 */
public class Anchor implements Serializable {

	/**
	 * Keeping this fixed lets serialized Anchors still load after compatible field changes;
	 * changing it makes earlier serialized forms fail to load.
	 */
	private static final long serialVersionUID = 1L;

	private String uid;
	private String nickName;
	private String roomId;
	private String credit;
	private String userNum;
	private String avatar120;
	private String weath;
	private String total;
	/**
	 * This is a string flag, so test it with equals, not ==.
	 */
	private String isPlay;
	private String detail;
	private String headframe;
	/**
	 * Primitive, so it reads false until setFollowed is called.
	 */
	private boolean followed;
	private String publicnotice;
	private String totalprice;
	private String value;
	private String accountid;
	private String badgeTitle;
	private String hostImage;
	/**
	 * A boxed Long: it is null until set, and unboxing it into a long while it is null throws
	 * NullPointerException.
	 */
	private Long time;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public String getCredit() {
		return credit;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public String getUserNum() {
		return userNum;
	}

	public void setUserNum(String userNum) {
		this.userNum = userNum;
	}

	public String getAvatar120() {
		return avatar120;
	}

	public void setAvatar120(String avatar120) {
		this.avatar120 = avatar120;
	}

	public String getWeath() {
		return weath;
	}

	public void setWeath(String weath) {
		this.weath = weath;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getIsPlay() {
		return isPlay;
	}

	public void setIsPlay(String isPlay) {
		this.isPlay = isPlay;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getHeadframe() {
		return headframe;
	}

	public void setHeadframe(String headframe) {
		this.headframe = headframe;
	}

	public boolean isFollowed() {
		return followed;
	}

	public void setFollowed(boolean followed) {
		this.followed = followed;
	}

	public String getPublicnotice() {
		return publicnotice;
	}

	public void setPublicnotice(String publicnotice) {
		this.publicnotice = publicnotice;
	}

	public String getTotalprice() {
		return totalprice;
	}

	public void setTotalprice(String totalprice) {
		this.totalprice = totalprice;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getAccountid() {
		return accountid;
	}

	public void setAccountid(String accountid) {
		this.accountid = accountid;
	}

	public String getBadgeTitle() {
		return badgeTitle;
	}

	public void setBadgeTitle(String badgeTitle) {
		this.badgeTitle = badgeTitle;
	}

	public String getHostImage() {
		return hostImage;
	}

	public void setHostImage(String hostImage) {
		this.hostImage = hostImage;
	}

	public Long getTime() {
		return time;
	}

	public void setTime(Long time) {
		this.time = time;
	}
}
