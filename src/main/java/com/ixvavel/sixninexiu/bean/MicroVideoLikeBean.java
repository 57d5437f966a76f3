package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * The reply of liking a short video: the video's like count (likenum / num).
 */
public class MicroVideoLikeBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private int likenum;
		private int num;

		public int getLikenum() {
			return likenum;
		}

		public int getNum() {
			return num;
		}
	}
}
