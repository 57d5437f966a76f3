package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The room backgrounds the anchor owns.
 */
public class LiveRoomBgImageBean extends BaseResultInfo {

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

		/**
		 * expDay: days left (9999 and more = permanent, 0 none shown); checked: the background in use.
		 */
		public static class ListBean implements Serializable {

			private static final long serialVersionUID = 1L;

			private String thumbnailUrl;
			private int expDay;
			private boolean checked;

			public String getThumbnailUrl() {
				return thumbnailUrl;
			}

			public int getExpDay() {
				return expDay;
			}

			public boolean isChecked() {
				return checked;
			}
		}
	}
}
