package com.ixvavel.sixninexiu.bean;

import java.util.List;

/**
 * The banners / ads of a hall page (channel/main/ad).
 */
public class AdvertiseResultInfo extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private List<AdvertiseInfo> data;

	public List<AdvertiseInfo> getData() {
		return data;
	}
}
