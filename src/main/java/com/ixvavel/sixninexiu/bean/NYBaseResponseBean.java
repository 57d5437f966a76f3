package com.ixvavel.sixninexiu.bean;

/**
 * The reply of the new-year activity's requests: code and msg.
 */
public class NYBaseResponseBean {

	private int code;
	private String msg;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
}
