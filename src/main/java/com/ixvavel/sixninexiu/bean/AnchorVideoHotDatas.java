/*
 * Wraps a video's hot ranking: data holds ranklist, a list of AnchorVideoHot entries.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class AnchorVideoHotDatas extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * Ranks come in the order the answer gives them; nothing here sorts the list.
		 */
		private List<AnchorVideoHot> ranklist;

		public List<AnchorVideoHot> getRanklist() {
			return ranklist;
		}
	}
}
