/*
 * Holds the egg draw's reward as one description string inside data; nothing in the class writes
 * the fields, so they start null.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * The reward of a returning user's egg draw.
 */
public class OldUserBackEggBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private String desc;

		public String getDesc() {
			return desc;
		}
	}
}
