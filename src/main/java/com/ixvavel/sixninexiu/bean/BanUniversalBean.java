package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A ban notice: type 1..3 picks the ban kind; the ban reason, unblock time and the banned user.
 */
public class BanUniversalBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int type;
	private String banReason;
	private String unBlockTime;
	private String nickName;
	private String uid;
	private String beatyNumber;

	public int getType() {
		return type;
	}

	public String getBanReason() {
		return banReason;
	}

	public String getUnBlockTime() {
		return unBlockTime;
	}

	public String getNickName() {
		return nickName;
	}

	public String getUid() {
		return uid;
	}

	public String getBeatyNumber() {
		return beatyNumber;
	}
}
