/*
 * The switch sits one level down, so callers read getData().getIsOpen() and must check data for
 * null first.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * Whether the slider verification is on (common/getNetEaseCodeStatus).
 */
public class ShuMeiVerification extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * Kept as the raw int the reply sends; no values are mapped here.
		 */
		private int isOpen;

		public int getIsOpen() {
			return isOpen;
		}
	}
}
