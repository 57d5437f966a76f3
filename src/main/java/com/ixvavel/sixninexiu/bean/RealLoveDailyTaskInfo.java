/*
 * Reads as getData().getList(), where each entry is one task with its id, progress counts and
 * status as ints.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The viewer's daily true-love tasks.
 */
public class RealLoveDailyTaskInfo extends BaseResultInfo {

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
		 * A task: id 6..9 picks the task, completed / total its progress, status its state.
		 */
		public static class ListBean implements Serializable {

			private static final long serialVersionUID = 1L;

			private int id;
			/**
			 * To show progress as a percentage use completed * 100 / total, e.g. 3 of 5 gives 60;
			 * guard total 0, since Java int division by zero throws ArithmeticException.
			 */
			private int completed;
			private int total;
			private int status;

			public int getId() {
				return id;
			}

			public int getCompleted() {
				return completed;
			}

			public int getTotal() {
				return total;
			}

			public int getStatus() {
				return status;
			}
		}
	}
}
