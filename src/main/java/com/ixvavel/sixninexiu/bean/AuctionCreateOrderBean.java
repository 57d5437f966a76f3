/*
 * Wraps the order-creation response. The new order's id is held as a string in data.order_id. Data
 * stays null unless the response filled it.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * The order created for an auction goods.
 */
public class AuctionCreateOrderBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private String order_id;

		public String getOrder_id() {
			return order_id;
		}
	}
}
