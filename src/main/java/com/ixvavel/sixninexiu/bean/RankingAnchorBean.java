/*
 * Returns the four period rankings as AnchorBean lists inside data, read through getData() and
 * then the period's getter; there are no setters, so the lists are only filled from outside.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The discovery rankings by period.
 */
public class RankingAnchorBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * Any period that is never filled leaves its list null.
		 */
		private List<AnchorBean> dayRank;
		private List<AnchorBean> weekRank;
		private List<AnchorBean> monthRank;
		private List<AnchorBean> superRank;

		public List<AnchorBean> getDayRank() {
			return dayRank;
		}

		public List<AnchorBean> getWeekRank() {
			return weekRank;
		}

		public List<AnchorBean> getMonthRank() {
			return monthRank;
		}

		public List<AnchorBean> getSuperRank() {
			return superRank;
		}
	}
}
