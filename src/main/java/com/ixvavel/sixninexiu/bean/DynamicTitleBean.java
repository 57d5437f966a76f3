package com.ixvavel.sixninexiu.bean;

import java.util.List;

/**
 * The discovery page's tab menu (dynamic/dynamic/getMenu; cached as JSON).
 */
public class DynamicTitleBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private List<DynamicOneTitleBean> data;

	public List<DynamicOneTitleBean> getData() {
		return data;
	}
}
