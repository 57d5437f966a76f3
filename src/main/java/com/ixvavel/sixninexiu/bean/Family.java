/*
 * One type serves two row shapes: a family row uses fname, fbadge, anchornum, membernum and
 * fbackground, and a rich-ranking member row uses uid, nickname, avatar, level and identity.
 * Fields a shape does not send stay null or zero. Only the member fields have setters, so only a
 * member row can be adjusted after parsing.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A family of the family rankings / discovery lists, or a member of a family's rich ranking
 * (nickname, avatar, wealth level, identity).
 */
public class Family implements Serializable {

	private static final long serialVersionUID = 1L;

	private String uid;
	private String nickname;
	private String avatar;
	private int level;
	private String identity;
	private String fname;
	private String fbadge;
	/**
	 * An int, unlike membernum below, so an absent anchor count reads 0 while an absent member
	 * count reads null.
	 */
	private int anchornum;
	private String membernum;
	private String fbackground;

	public String getUid() {
		return uid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public String getFname() {
		return fname;
	}

	public String getFbadge() {
		return fbadge;
	}

	public int getAnchornum() {
		return anchornum;
	}

	public String getMembernum() {
		return membernum;
	}

	public String getFbackground() {
		return fbackground;
	}
}
