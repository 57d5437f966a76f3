package com.ixvavel.sixninexiu.bean;

import java.util.List;

/**
 * The anchors the user put on the PK black list.
 */
public class PKAddBlackListItemBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private List<AnchorInfo> data;

	public List<AnchorInfo> getData() {
		return data;
	}
}
