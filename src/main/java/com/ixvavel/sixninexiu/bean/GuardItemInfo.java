package com.ixvavel.sixninexiu.bean;

import java.util.List;

/**
 * The user's guards (my guard list).
 */
public class GuardItemInfo extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private List<GuardItem> data;

	public List<GuardItem> getData() {
		return data;
	}
}
