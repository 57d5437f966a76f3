/*
 * Holds the reply of a new user's egg draw: data carries the won gift's gid, name and url.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * The gift a new user's egg draw gave.
 */
public class NewUserNiuEggBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * gid is kept as a String, so compare it with equals.
		 */
		private String gid;
		private String name;
		private String url;

		public String getGid() {
			return gid;
		}

		public String getName() {
			return name;
		}

		public String getUrl() {
			return url;
		}
	}
}
