package com.ixvavel.sixninexiu.bean;

import java.util.List;

/**
 * One page of live anchors (live/livelist/getLiveList).
 */
public class MBLiveListResultInfo extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private List<AnchorInfo> data;

	public List<AnchorInfo> getData() {
		return data;
	}
}
