package com.ixvavel.sixninexiu.bean;

/**
 * The user's delivery address for auction orders.
 */
public class AuctionAddressBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private AuctionAddressData data;

	public AuctionAddressData getData() {
		return data;
	}
}
