package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's free gifts (common/getFreeList): how many the user has.
 */
public class FlowerBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private int have;

		public int getHave() {
			return have;
		}
	}
}
