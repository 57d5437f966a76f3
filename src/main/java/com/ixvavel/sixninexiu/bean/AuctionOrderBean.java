package com.ixvavel.sixninexiu.bean;

/**
 * The details of one auction order.
 */
public class AuctionOrderBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private AuctionOrderData data;

	public AuctionOrderData getData() {
		return data;
	}
}
