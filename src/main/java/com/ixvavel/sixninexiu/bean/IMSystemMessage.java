package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the system messages of the message centre, with the total count.
 */
public class IMSystemMessage extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private int total;
		private List<ListBean> list;

		public int getTotal() {
			return total;
		}

		public List<ListBean> getList() {
			return list;
		}

		/**
		 * A system message: its id, title, content (the message's JSON, SystemMessageContentBean) and
		 * send time in seconds.
		 */
		public static class ListBean implements Serializable {

			private static final long serialVersionUID = 1L;

			private long tm_id;
			private String title;
			private String content;
			private long send_time;

			public long getTm_id() {
				return tm_id;
			}

			public String getTitle() {
				return title;
			}

			public String getContent() {
				return content;
			}

			public long getSend_time() {
				return send_time;
			}
		}
	}
}
