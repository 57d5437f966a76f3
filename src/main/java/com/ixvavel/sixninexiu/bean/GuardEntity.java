/*
 * Holds one guard entry's user data, including id, nickname, avatar, levels, wealth, badges, head
 * frame and end time, as a Serializable bean of plain getters and setters. getHeadframe is the
 * only method with logic: it prefers the full frame URL when one is present and otherwise falls
 * back to the short frame value.
 */
package com.ixvavel.sixninexiu.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class GuardEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private long uid;
	private String nickname;
	private String headimage;
	private int level;
	private int online;
	private String url;
	private long wealth;
	private String exp;
	private String fbadge;
	private String guard_icon;
	private int wealthlevel;
	private long endtime;
	private int gid;
	private String headframe;
	private String headframeFullUrl;
	private int stealthCard;
	/**勋章 前缀 nsdc_ 表示贵族， nsdw_ 富豪hw 皇帝*/
	private String noble_badge;

	public GuardEntity() {
	}

	/**
	 * Sets only uid; every other field keeps its Java default, so the strings are null and the
	 * numbers are 0.
	 */
	public GuardEntity(long uid) {
		this.uid = uid;
	}

	public long getEndtime() {
		return endtime;
	}
	public void setEndtime(long endtime) {
		this.endtime = endtime;
	}
	public String getExp() {
		return exp;
	}
	public void setExp(String exp) {
		this.exp = exp;
	}
	public String getFbadge() {
		return fbadge;
	}
	public void setFbadge(String fbadge) {
		this.fbadge = fbadge;
	}
	public int getWealthlevel() {
		return wealthlevel;
	}
	public void setWealthlevel(int wealthlevel) {
		this.wealthlevel = wealthlevel;
	}
	public long getWealth() {
		return wealth;
	}
	public void setWealth(long wealth) {
		this.wealth = wealth;
	}
	public String getGuard_icon() {
		return guard_icon;
	}
	public void setGuard_icon(String guard_icon) {
		this.guard_icon = guard_icon;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public long getUid() {
		return uid;
	}
	public void setUid(long uid) {
		this.uid = uid;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getHeadimage() {
		return headimage;
	}
	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getOnline() {
		return online;
	}
	public void setOnline(int online) {
		this.online = online;
	}

	public int getGid() {
		return gid;
	}

	public void setGid(int gid) {
		this.gid = gid;
	}

	/**
	 * Returns headframeFullUrl unless it is null or empty, in which case it returns headframe. For
	 * example, headframeFullUrl "" and headframe "a.png" give "a.png". Once a non-empty full URL
	 * is set, calling setHeadframe no longer changes what this returns.
	 */
	public String getHeadframe() {
		if(TextUtils.isEmpty(headframeFullUrl)){
			return headframe;
		}else{
			return headframeFullUrl;
		}
	}

	public void setHeadframe(String headframe) {
		this.headframe = headframe;
	}

	/**
	 * Returns the raw field, unlike getHeadframe, so it can be null or empty.
	 */
	public String getHeadframeFullUrl() {
		return headframeFullUrl;
	}

	public void setHeadframeFullUrl(String headframeFullUrl) {
		this.headframeFullUrl = headframeFullUrl;
	}

	public String getNoble_badge() {
		return noble_badge;
	}

	public void setNoble_badge(String noble_badge) {
		this.noble_badge = noble_badge;
	}

	public int getStealthCard() {
		return stealthCard;
	}

	public void setStealthCard(int stealthCard) {
		this.stealthCard = stealthCard;
	}
}
