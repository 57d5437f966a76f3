package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A comment shown under a dynamic in the feed: the commenting user.
 */
public class DynamicCommentSimple implements Serializable {

	private static final long serialVersionUID = 1L;

	private long uid;
	private String nickname;

	public long getUid() {
		return uid;
	}

	public String getNickname() {
		return nickname;
	}
}
