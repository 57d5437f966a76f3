/*
 * Holds the heart game ranking reply: data wraps a list of UserBase entries, one per ranked user.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The users' ranking of a room's heart game (live/audiogame/getGameUserRankList).
 */
public class HeartRankBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private List<UserBase> list;

		/**
		 * Null when the reply carried no list.
		 */
		public List<UserBase> getList() {
			return list;
		}
	}
}
