/*
 * Holds one application to join a family, with the applicant's id, nickname, avatar, identity and
 * level and the family name.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * An application to join a family (the family management's audit list).
 */
public class FamilyManagerAuditData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String uid;
	private String nickname;
	private String headimage;
	private String fname;
	/**
	 * The time comes already formatted as display text, so it can be shown but not sorted as a
	 * date.
	 */
	private String applytime_formate;
	private String identity;
	/**
	 * A string here, while Family keeps its level as an int.
	 */
	private String level;

	public String getUid() {
		return uid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getHeadimage() {
		return headimage;
	}

	public String getFname() {
		return fname;
	}

	public String getApplytime_formate() {
		return applytime_formate;
	}

	public String getIdentity() {
		return identity;
	}

	public String getLevel() {
		return level;
	}
}
