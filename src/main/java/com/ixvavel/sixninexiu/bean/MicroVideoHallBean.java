package com.ixvavel.sixninexiu.bean;

import java.util.List;

/**
 * One page of the short video hall.
 */
public class MicroVideoHallBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private List<VideoRoomBean.VideoInfo> data;

	public List<VideoRoomBean.VideoInfo> getData() {
		return data;
	}
}
