package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A guard / super fan of an anchor's live.
 */
public class SuperFans implements Serializable {

	private static final long serialVersionUID = 1L;
	/** The fan: uid, nickname and avatar. */
	private String uid;
	private String nickname;
	private String headimage;

	public String getUid() {
		return uid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getHeadimage() {
		return headimage;
	}
}
