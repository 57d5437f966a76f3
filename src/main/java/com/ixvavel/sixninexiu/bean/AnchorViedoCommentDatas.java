/*
 * Wraps one page of a video's comments and the viewer's owner flag as the data of a BaseResultInfo
 * answer.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class AnchorViedoCommentDatas extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	/**
	 * 1 when the viewer owns the video (may delete comments)
	 */
	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * Comments come in the order the answer gives them; a reply carries the replied-to user in
		 * tonickname.
		 */
		private List<AnchorViedoComment> commentList;
		/**
		 * Defaults to 0 when not set, so the viewer counts as not the owner.
		 */
		private int isowner;

		public List<AnchorViedoComment> getCommentList() {
			return commentList;
		}

		public int getIsowner() {
			return isowner;
		}
	}
}
