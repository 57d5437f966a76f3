/*
 * Wraps the user's friend requests in a reply's data object, split into two lists, those within
 * the last three days and those older.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The friend requests of the last three days and before.
 */
public class FriendRequestListBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * The two lists are separate, so a caller that shows one list inserts its own label rows
		 * between them. Either list may be null.
		 */
		private List<FriendRequestItem> within3days;
		private List<FriendRequestItem> ago3days;

		public List<FriendRequestItem> getWithin3days() {
			return within3days;
		}

		public List<FriendRequestItem> getAgo3days() {
			return ago3days;
		}
	}
}
