package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * The envelope every server response shares: {"code": 200, "message": "...", "data": ...}.
 * code 200 means success; result classes extend this and add their own data.
 */
public class BaseResultInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int code;
	private String message;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
