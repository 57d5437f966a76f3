package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A task badge of a user: its picture, description, the time left (sur_time) and state.
 */
public class TaskBadge implements Serializable {

	private static final long serialVersionUID = 1L;

	private String url;
	private String desc;
	private String sur_time;
	private int status;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDesc() {
		return desc;
	}

	public String getSur_time() {
		return sur_time;
	}

	public int getStatus() {
		return status;
	}
}
