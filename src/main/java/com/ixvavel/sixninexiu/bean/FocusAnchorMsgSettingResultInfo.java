package com.ixvavel.sixninexiu.bean;

import java.util.List;

/**
 * The followed anchors whose live pushes the user can switch (user/getPushSubscribeList).
 */
public class FocusAnchorMsgSettingResultInfo extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private List<AnchorInfo> data;

	public List<AnchorInfo> getData() {
		return data;
	}
}
