/*
 * Wraps a response whose data is a list of DressUpGoods items. The list is null unless set.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class DressUpGoodsListBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private List<DressUpGoods> data;

	public List<DressUpGoods> getData() {
		return data;
	}
}
