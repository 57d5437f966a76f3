package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A returning user's lucky number for the egg draw and the ms left of the event
 * (activity_olduserRecallV3/luckDrawIndex; over_time as in the event's recharge list).
 */
public class OldUserBackLuckNumberBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private String number;
		private long over_time;

		public String getNumber() {
			return number;
		}

		public long getOver_time() {
			return over_time;
		}
	}
}
