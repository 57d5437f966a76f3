package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A family of the family hall: id, name, badge, notice, cover, its leader's nickname, the live anchors
 * and member counts.
 */
public class FamilyHallInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String fid;
	private String fname;
	private String fbadge;
	private String fnotic;
	private String fbackground;
	private String nickname;
	private int anchornum;
	private String membernum;

	public String getFid() {
		return fid;
	}

	public String getFname() {
		return fname;
	}

	public String getFbadge() {
		return fbadge;
	}

	public String getFnotic() {
		return fnotic;
	}

	public String getFbackground() {
		return fbackground;
	}

	public String getNickname() {
		return nickname;
	}

	public int getAnchornum() {
		return anchornum;
	}

	public String getMembernum() {
		return membernum;
	}
}
