/*
 * Holds a parsed server reply that adds a data object to BaseResultInfo: a list of task entries
 * and a list of log strings. Every member has a getter only, so nothing here fills or changes
 * them, and each task exposes just its integer status.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The viewer's true-love tasks (status 1 = done) and the marquee log.
 */
public class TrueLoveTaskResult extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private List<ListBean> list;
		private List<String> logList;

		public List<ListBean> getList() {
			return list;
		}

		public List<String> getLogList() {
			return logList;
		}

		public static class ListBean implements Serializable {

			private static final long serialVersionUID = 1L;

			private int status;

			public int getStatus() {
				return status;
			}
		}
	}
}
