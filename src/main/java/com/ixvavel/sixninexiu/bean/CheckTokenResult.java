/*
 * Wraps the token refresh response. The new token string is in data.token, and data stays null
 * unless the response set it.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * The refreshed login token.
 */
public class CheckTokenResult extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private String token;

		public String getToken() {
			return token;
		}
	}
}
