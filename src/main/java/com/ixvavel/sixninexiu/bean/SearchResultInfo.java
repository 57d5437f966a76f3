package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The anchors found by a PK opponent / black list search.
 */
public class SearchResultInfo extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private List<AnchorInfo> list;

		public List<AnchorInfo> getList() {
			return list;
		}
	}
}
