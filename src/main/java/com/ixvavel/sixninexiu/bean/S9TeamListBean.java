package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A member of an S9 PK team: nickname, head, votes and whether it won (succ 1).
 */
public class S9TeamListBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nickname;
	private String headimage;
	private long totalprice;
	private int succ;

	public String getNickname() {
		return nickname;
	}

	public String getHeadimage() {
		return headimage;
	}

	public long getTotalprice() {
		return totalprice;
	}

	public int getSucc() {
		return succ;
	}
}
