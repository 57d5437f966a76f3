package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * Whether strangers may send this user messages (user/getStrangerTalkStatus, setStrangerTalkStatus).
 */
public class AcceptBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	/**
	 * 1 = strangers may talk to the user
	 */
	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private int status;

		public int getStatus() {
			return status;
		}
	}
}
