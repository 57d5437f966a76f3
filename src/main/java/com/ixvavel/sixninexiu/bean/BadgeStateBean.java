package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * The user's state of one badge / head frame (usercenter/dressUp/getBadgeState, getFrameState).
 * state: 1 owned, 2 cannot be got, 3 go and get it (link), 4 buy, 5 renew.
 */
public class BadgeStateBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private int state;
		private String badge_id;
		private String desc;
		private String link;

		public int getState() {
			return state;
		}

		public String getBadge_id() {
			return badge_id;
		}

		public String getDesc() {
			return desc;
		}

		public String getLink() {
			return link;
		}
	}
}
