package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The periods the top card can be used in on a day (user/preUseTopCard).
 */
public class TimePeriodResult extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private List<TimePeriod> timelist;

		public List<TimePeriod> getTimelist() {
			return timelist;
		}
	}
}
