/*
 * Holds the blessings reply: data is a list of DataBean, each with a nickname, head picture and
 * blessing text.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The new-year blessings to show in a room (activity_2021newYear/getNewYearBlessing).
 */
public class NewYearAnchorBlessListBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	/**
	 * The list itself, with no wrapper; null if the reply had none.
	 */
	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private String nickname;
		private String headimage;
		private String content;

		public String getNickname() {
			return nickname;
		}

		public String getHeadimage() {
			return headimage;
		}

		public String getContent() {
			return content;
		}
	}
}
