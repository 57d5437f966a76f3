package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The short video activity topics (dynamic/videoshort/actList).
 */
public class MvTopicBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private List<Topic> data;

	public List<Topic> getData() {
		return data;
	}

	/**
	 * A short video activity topic.
	 */
	public static class Topic implements Serializable {

		private static final long serialVersionUID = 1L;

		/** The activity's id, which its detail page loads by ("actid"). */
		private int actid;
		private String actitle;
		private String bannerurl;
		private String desc;

		public int getActid() {
			return actid;
		}

		public String getActitle() {
			return actitle;
		}

		public String getBannerurl() {
			return bannerurl;
		}

		public String getDesc() {
			return desc;
		}
	}
}
