/*
 * Holds one user's entry in a video's hot ranking. There are no setters, so the fields keep
 * whatever deserialization put into them.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * One user of a video's hot ranking.
 */
public class AnchorVideoHot implements Serializable {

	private static final long serialVersionUID = 1L;

	private long uid;
	private String nickname;
	private String headimage;
	private int wealthlevel;
	/**
	 * Held as a long, like uid.
	 */
	private long score;

	public long getUid() {
		return uid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getHeadimage() {
		return headimage;
	}

	public int getWealthlevel() {
		return wealthlevel;
	}

	public long getScore() {
		return score;
	}
}
