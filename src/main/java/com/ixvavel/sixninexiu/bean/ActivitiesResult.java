/*
 * Nests the activity list one level down: data holds list, so callers read getData().getList().
 * Either can be null until filled.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The activity list of the discovery page.
 */
public class ActivitiesResult extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private List<ActivityInfo> list;

		public List<ActivityInfo> getList() {
			return list;
		}
	}
}
