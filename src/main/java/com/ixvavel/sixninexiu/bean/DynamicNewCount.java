package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * The number of new "about me" notices of the dynamics (dynamic/dynamic/getWarnCommentCount).
 */
public class DynamicNewCount extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private String count;

		public String getCount() {
			return count;
		}
	}
}
