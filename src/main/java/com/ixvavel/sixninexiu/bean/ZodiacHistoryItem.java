package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A past round of a room game: its time and the winner's id and name.
 */
public class ZodiacHistoryItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String time;
	private String winId;
	private String winName;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getWinId() {
		return winId;
	}

	public void setWinId(String winId) {
		this.winId = winId;
	}

	public String getWinName() {
		return winName;
	}

	public void setWinName(String winName) {
		this.winName = winName;
	}
}
