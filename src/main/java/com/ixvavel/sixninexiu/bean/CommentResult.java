package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * The reply to a comment / praise / delete request of the dynamics; data.replynum is the dynamic's
 * comment count after the change.
 */
public class CommentResult extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	/**
	 * The comment count the server sent, or -1 when the reply carried none.
	 */
	public int getReplynum() {
		return data == null ? -1 : data.replynum;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		public int replynum = -1;
	}
}
