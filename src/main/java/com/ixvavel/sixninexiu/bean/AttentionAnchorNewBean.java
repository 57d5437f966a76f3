package com.ixvavel.sixninexiu.bean;

import java.util.List;

/**
 * One page of the followed anchors of the attention tab.
 */
public class AttentionAnchorNewBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private List<AnchorInfo> data;

	public List<AnchorInfo> getData() {
		return data;
	}
}
