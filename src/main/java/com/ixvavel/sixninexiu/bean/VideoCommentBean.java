package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the comments of a short video; isowner 1 when the viewer owns the video.
 */
public class VideoCommentBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private int isowner;
		private int commentCount;
		private List<CommentListBean> commentList;

		public int getIsowner() {
			return isowner;
		}

		/** The video's total comment count, shown on the panel and the outer screen. */
		public int getCommentCount() {
			return commentCount;
		}

		public List<CommentListBean> getCommentList() {
			return commentList;
		}

		/**
		 * A comment: its id, the commenting user (isowner / isanchor 1), the replied user (touid), the
		 * text and time (addtime in seconds) and the comment replied to.
		 */
		public static class CommentListBean implements Serializable {

			private static final long serialVersionUID = 1L;

			private String commentId;
			private String uid;
			private String nickname;
			private String headimage;
			private String content;
			private String addtime;
			private String touid;
			private int isowner;
			private int isanchor;
			private ReplyInfo replyInfo;

			public String getCommentId() {
				return commentId;
			}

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

			public String getAddtime() {
				return addtime;
			}

			public String getTouid() {
				return touid;
			}

			public int getIsowner() {
				return isowner;
			}

			public int getIsanchor() {
				return isanchor;
			}

			public ReplyInfo getReplyInfo() {
				return replyInfo;
			}
		}

		/**
		 * The comment replied to: status 2 = deleted.
		 */
		public static class ReplyInfo implements Serializable {

			private static final long serialVersionUID = 1L;

			private String commetid;
			private String nickname;
			private String content;
			private int status;
			private int isowner;

			public String getCommetid() {
				return commetid;
			}

			public String getNickname() {
				return nickname;
			}

			public String getContent() {
				return content;
			}

			public int getStatus() {
				return status;
			}

			public int getIsowner() {
				return isowner;
			}
		}
	}
}
