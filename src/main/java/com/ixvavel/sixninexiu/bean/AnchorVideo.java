package com.ixvavel.sixninexiu.bean;

/**
 * One short video of an anchor's video list: the video that AnchorVideoInfoFragment reads as
 * VideoRoomBean.VideoInfo, under the name its list and the playing page's answer use; its id is
 * the videoid.
 */
public class AnchorVideo extends VideoRoomBean.VideoInfo {

	private static final long serialVersionUID = 1L;

	private int videoHot;

	public int getId() {
		return getVideoid();
	}

	public void setId(int id) {
		setVideoid(id);
	}

	public int getVideoHot() {
		return videoHot;
	}
}
