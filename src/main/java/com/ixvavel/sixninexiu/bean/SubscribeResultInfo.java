package com.ixvavel.sixninexiu.bean;

import java.util.List;

/**
 * The user's followed anchors (user/getUserFollowList): count is the number of them live.
 */
public class SubscribeResultInfo extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	public int count;
	private List<SubscribeAnchorInfo> data;

	public List<SubscribeAnchorInfo> getData() {
		return data;
	}
}
