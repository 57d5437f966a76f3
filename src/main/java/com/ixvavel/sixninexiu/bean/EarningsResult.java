/*
 * Wraps an anchor's earnings for the current live in a reply's data object. DataBean keeps the
 * total, gift and other amounts as strings exactly as sent, so nothing here sums them or checks
 * that the parts match the total.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * An anchor's earnings of the current live: total, from gifts, and others.
 */
public class EarningsResult extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private String count_earnings;
		private String send_gift_earnings;
		private String other_earnings;

		public String getCount_earnings() {
			return count_earnings;
		}

		public String getSend_gift_earnings() {
			return send_gift_earnings;
		}

		public String getOther_earnings() {
			return other_earnings;
		}
	}
}
