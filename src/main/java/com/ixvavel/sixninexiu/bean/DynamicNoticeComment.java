package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the comments on the user's dynamics (ucenter/my/commentMe).
 */
public class DynamicNoticeComment extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private List<CommentInfo> data;

	public List<CommentInfo> getData() {
		return data;
	}

	/**
	 * A comment on one of the user's dynamics: who wrote it, what, and when (seconds).
	 */
	public static class CommentInfo implements Serializable {

		private static final long serialVersionUID = 1L;

		private String uid;
		private String nickname;
		private String headimage;
		private String content;
		private long addtime;

		public String getUid() {
			return uid;
		}

		public String getNickname() {
			return nickname;
		}

		public String getHeadimage() {
			return headimage;
		}

		public String getContent() {
			return content;
		}

		public long getAddtime() {
			return addtime;
		}
	}
}
