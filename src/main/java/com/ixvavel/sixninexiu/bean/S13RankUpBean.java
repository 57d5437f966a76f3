package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A rank-up notice of the S13 ranking PK (socket message): its text, type, and the user's name and uid.
 */
public class S13RankUpBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String msg;
	private int type;
	private String name;
	private long uid;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}
}
