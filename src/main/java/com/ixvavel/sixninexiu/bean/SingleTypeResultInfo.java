package com.ixvavel.sixninexiu.bean;

import java.util.List;

/**
 * The anchors of one hall channel / tag (channel/main/channelTag).
 */
public class SingleTypeResultInfo extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private List<AnchorInfo> data;

	public List<AnchorInfo> getData() {
		return data;
	}
}
