/*
 * Wraps the user's friend request limit in a reply's data object. DataBean carries whether to show
 * the limit and the used and upper counts as strings, leaving the comparison to the caller.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * The user's friend request limit (tcmsg/tim/getRequestFriendLimit): shown when showLimit is 1, as
 * limitNum / upperNum.
 */
public class FriendLimitBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * Only the value 1 means show. An absent field reads 0, which hides the limit.
		 */
		private int showLimit;
		private String limitNum;
		private String upperNum;

		public int getShowLimit() {
			return showLimit;
		}

		public String getLimitNum() {
			return limitNum;
		}

		public String getUpperNum() {
			return upperNum;
		}
	}
}
