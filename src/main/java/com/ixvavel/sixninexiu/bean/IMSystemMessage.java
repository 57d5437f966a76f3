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
		 * content is the message's JSON (SystemMessageContentBean).
		 */
		public static class ListBean implements Serializable {

			private static final long serialVersionUID = 1L;

			private String content;

			public String getContent() {
				return content;
			}
		}
	}
}
