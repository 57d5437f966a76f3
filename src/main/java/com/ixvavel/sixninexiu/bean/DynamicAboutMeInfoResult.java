/*
 * Wraps a response listing DynamicAboutMeInfo entries, each pointing to one dynamic. The list is
 * null unless set.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

/**
 * The "about me" entries (dynamic/dynamic/getWarnCommentList).
 */
public class DynamicAboutMeInfoResult extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private List<DynamicAboutMeInfo> data;

	public List<DynamicAboutMeInfo> getData() {
		return data;
	}
}
