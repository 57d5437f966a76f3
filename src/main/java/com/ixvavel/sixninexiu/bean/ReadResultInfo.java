/*
 * Gives the watched rooms directly as a list of ReadAnchorInfo in data, with no nested data
 * object.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

/**
 * The rooms the user watched (channel/mobileuser/getHistoryList).
 */
public class ReadResultInfo extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private List<ReadAnchorInfo> data;

	public List<ReadAnchorInfo> getData() {
		return data;
	}
}
