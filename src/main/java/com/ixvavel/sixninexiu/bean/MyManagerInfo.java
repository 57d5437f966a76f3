/*
 * Holds the reply listing the current user's room managers: data wraps list, and each ListBean
 * gives one manager's uid, nickname, head picture, head frame and wealth level.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's room managers.
 */
public class MyManagerInfo extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private List<ListBean> list;

		public List<ListBean> getList() {
			return list;
		}

		public static class ListBean implements Serializable {

			private static final long serialVersionUID = 1L;

			/**
			 * uid is kept as a String, so compare it with equals, not ==.
			 */
			private String uid;
			private String nickname;
			private String headimage120;
			private String headframe;
			/**
			 * An int, so a missing value reads as 0.
			 */
			private int wealthlevel;

			public String getUid() {
				return uid;
			}

			public String getNickname() {
				return nickname;
			}

			public String getHeadimage120() {
				return headimage120;
			}

			public String getHeadframe() {
				return headframe;
			}

			public int getWealthlevel() {
				return wealthlevel;
			}
		}
	}
}
