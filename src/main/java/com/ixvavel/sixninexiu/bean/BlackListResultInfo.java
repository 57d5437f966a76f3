package com.ixvavel.sixninexiu.bean;

import java.util.List;

/**
 * One page of the user's black list (user/getUserBlackList).
 */
public class BlackListResultInfo extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private List<BlackItem> data;

	public List<BlackItem> getData() {
		return data;
	}
}
