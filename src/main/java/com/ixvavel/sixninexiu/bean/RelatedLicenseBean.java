package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The app's licences shown on the related licence page: item name and its text.
 */
public class RelatedLicenseBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private String itemName;
		private String showData;

		public String getItemName() {
			return itemName;
		}

		public String getShowData() {
			return showData;
		}
	}
}
