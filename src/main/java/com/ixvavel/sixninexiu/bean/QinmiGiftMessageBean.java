package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * The intimacy gift texts shown beside the two users (socket message 633, gift message request).
 */
public class QinmiGiftMessageBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private String messageLeft;
		private String messageRight;

		public String getMessageLeft() {
			return messageLeft;
		}

		public String getMessageRight() {
			return messageRight;
		}
	}
}
