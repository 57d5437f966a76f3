package com.ixvavel.sixninexiu.bean;

import java.util.ArrayList;

/**
 * One page of recommended short videos (dynamic/videoshort/recommendList, brillVideoList, userIndex).
 */
public class MicroVideoRecommendBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private ArrayList<VideoRoomBean.VideoInfo> data;

	public ArrayList<VideoRoomBean.VideoInfo> getData() {
		return data;
	}
}
