package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A friend that can be invited to a friend PK; canInvite 0 can be invited, 2 already invited.
 */
public class FrienfListTembean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String uid;
	private String rid;
	private String nickname;
	private String headimage;
	private int canInvite;

	public String getUid() {
		return uid;
	}

	public String getRid() {
		return rid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getHeadimage() {
		return headimage;
	}

	public int getCanInvite() {
		return canInvite;
	}

	public void setCanInvite(int canInvite) {
		this.canInvite = canInvite;
	}
}
