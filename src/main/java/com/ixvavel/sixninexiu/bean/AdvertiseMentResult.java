/*
 * Carries advertisements as data; AdvertiseMent.compareTo lets callers sort them by id.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.ArrayList;

public class AdvertiseMentResult extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private ArrayList<AdvertiseMent> data;

	public ArrayList<AdvertiseMent> getData() {
		return data;
	}
}
