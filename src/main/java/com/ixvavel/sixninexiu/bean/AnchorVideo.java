package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * One short video of an anchor's video list.
 */
public class AnchorVideo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String imageurl;
	private String video_title;
	private int viewnum;
	private int videoHot;
	private int replynum;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getImageurl() {
		return imageurl;
	}

	public String getVideo_title() {
		return video_title;
	}

	public int getViewnum() {
		return viewnum;
	}

	public int getVideoHot() {
		return videoHot;
	}

	public int getReplynum() {
		return replynum;
	}
}
