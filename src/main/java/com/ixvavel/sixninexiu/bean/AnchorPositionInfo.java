package com.ixvavel.sixninexiu.bean;

import java.util.List;

/**
 * The anchors of a city (channel/main/city).
 */
public class AnchorPositionInfo extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private List<AnchorInfo> data;

	public List<AnchorInfo> getData() {
		return data;
	}
}
