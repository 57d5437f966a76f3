/*
 * Lists the privileges as getData().getList(), each with a title, an icon string and the unlock
 * level.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The true-love fan privileges.
 */
public class RealLovePrivilegeInfo extends BaseResultInfo {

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
		 * A privilege: its title, icon and the love level that unlocks it.
		 */
		public static class ListBean implements Serializable {

			private static final long serialVersionUID = 1L;

			/**
			 * Both Strings stay null when never set, so check them before display.
			 */
			private String title;
			private String icon;
			/**
			 * As a primitive int it reads 0, not null, when never set.
			 */
			private int unlockLevel;

			public String getTitle() {
				return title;
			}

			public String getIcon() {
				return icon;
			}

			public int getUnlockLevel() {
				return unlockLevel;
			}
		}
	}
}
