package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A player of a room game round (cupid game): total bet price, balance and identity.
 */
public class GameUserInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String uid;
	private String nickname;
	private long allPrice;
	private long money;
	private long tokencoin;

	public String getUid() {
		return uid;
	}

	public String getNickname() {
		return nickname;
	}

	public long getAllPrice() {
		return allPrice;
	}

	public long getMoney() {
		return money;
	}

	public long getTokencoin() {
		return tokencoin;
	}
}
