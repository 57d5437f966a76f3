/*
 * Holds the reply listing who guards the current user: data is a list of DataBean, one per guard,
 * each with a name, head picture, wealth level and the badge fields.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The users who guard the current user.
 */
public class MyGuardInfo extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	/**
	 * Unlike most replies here, data is the list itself, with no wrapper object.
	 */
	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	/**
	 * A guard: gid / level pick the guard badge.
	 */
	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private String nickname;
		private String headimage;
		/**
		 * wealthlevel is a plain int, so a guard without it reads as level 0.
		 */
		private int wealthlevel;
		private String guard_icon;
		private String gid;
		private int level;
		private String fbadge;

		public String getNickname() {
			return nickname;
		}

		public String getHeadimage() {
			return headimage;
		}

		public int getWealthlevel() {
			return wealthlevel;
		}

		public String getGuard_icon() {
			return guard_icon;
		}

		public String getGid() {
			return gid;
		}

		public int getLevel() {
			return level;
		}

		public String getFbadge() {
			return fbadge;
		}
	}
}
