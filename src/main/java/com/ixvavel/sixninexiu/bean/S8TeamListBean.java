package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A member of an S8 match team: head, votes, and whether the member / team won (succ, result 1) or
 * was the MVP (isMvp 1).
 */
public class S8TeamListBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String headimage;
	private long totalPrice;
	private int result;
	private int succ;
	private int isMvp;

	public String getHeadimage() {
		return headimage;
	}

	public long getTotalPrice() {
		return totalPrice;
	}

	public int getResult() {
		return result;
	}

	public int getSucc() {
		return succ;
	}

	public int getIsMvp() {
		return isMvp;
	}
}
