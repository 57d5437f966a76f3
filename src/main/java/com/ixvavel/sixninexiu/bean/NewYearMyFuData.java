/*
 * Wraps the fortune card reply around one NewYearMyFuDataInfo held in data.
 */
package com.ixvavel.sixninexiu.bean;

/**
 * The user's fortune cards (activity_year2018_fu/getMyFuInfo).
 */
public class NewYearMyFuData extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private NewYearMyFuDataInfo data;

	public NewYearMyFuDataInfo getData() {
		return data;
	}
}
