/*
 * Carries the room id and room type of the followed anchor inside data; both stay null when no
 * data object is ever set.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * The followed anchor a returning user is taken to (activity/comeback/getFollow).
 */
public class OldUserReturnRewardLiveResult extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private String rid;
		/**
		 * Kept as a String here, unlike the int roomType of the other beans.
		 */
		private String roomType;

		public String getRid() {
			return rid;
		}

		public String getRoomType() {
			return roomType;
		}
	}
}
