package com.ixvavel.sixninexiu.bean;

import java.util.List;

/**
 * One page of short videos (followed users' videos, a user's videos, a topic's videos).
 */
public class MicroVideoAttentionBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private List<VideoRoomBean.VideoInfo> data;

	public List<VideoRoomBean.VideoInfo> getData() {
		return data;
	}
}
