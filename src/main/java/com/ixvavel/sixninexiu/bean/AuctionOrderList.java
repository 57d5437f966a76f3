package com.ixvavel.sixninexiu.bean;

import java.util.List;

/**
 * One page of the user's auction orders (shopMall/getMyOrderList).
 */
public class AuctionOrderList extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private List<AuctionOrderData> data;

	public List<AuctionOrderData> getData() {
		return data;
	}
}
