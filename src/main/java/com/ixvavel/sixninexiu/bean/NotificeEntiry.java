package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * An offline push message: its body carries the custom payload.
 */
public class NotificeEntiry implements Serializable {

	private static final long serialVersionUID = 1L;

	private Body body;

	public Body getBody() {
		return body;
	}

	public static class Body implements Serializable {

		private static final long serialVersionUID = 1L;

		private String custom;

		public String getCustom() {
			return custom;
		}
	}
}
