package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * One comment of a video; tonickname is the user replied to (empty for a plain comment).
 */
public class AnchorViedoComment implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private long uid;
	private String nickname;
	private String headimage;
	private String content;
	private String times;
	private String tonickname;

	public long getId() {
		return id;
	}

	public long getUid() {
		return uid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getHeadimage() {
		return headimage;
	}

	public String getContent() {
		return content;
	}

	public String getTimes() {
		return times;
	}

	public String getTonickname() {
		return tonickname;
	}
}
