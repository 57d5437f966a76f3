/*
 * Wraps the dress-up page's list response. Each DataBean entry has a badge_id, a frame_id, a name
 * and a description, all strings exposed only through getters. The data list stays null unless the
 * response filled it.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's badges and head frames of the dress-up page.
 */
public class BadgeBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private String badge_id;
		private String frame_id;
		private String name;
		private String desc;

		public String getBadge_id() {
			return badge_id;
		}

		public String getFrame_id() {
			return frame_id;
		}

		public String getName() {
			return name;
		}

		public String getDesc() {
			return desc;
		}
	}
}
