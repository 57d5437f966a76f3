/*
 * Holds a room's fans ranking reply: data wraps the day list of UserBase entries, the only ranking
 * list this class reads.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A room's fans ranking (room/getroomfans).
 */
public class MBRankResultInfo extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private List<UserBase> day;

		public List<UserBase> getDay() {
			return day;
		}
	}
}
