package com.ixvavel.sixninexiu.bean;

/**
 * A help article the user has opened: its id and when (ms), stored as JSON in the settings.
 */
public class ServiceHelpBean {

	private String id;
	private long time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
