/*
 * Holds the viewer's love-day standing: data gives the rank, the score, the score gap (diffScore)
 * and the amount sent.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * The viewer's love-day standing in the anchor's race (activity_2021newYear/getLoveInfoByUid).
 */
public class NewYearLoveDatTaskBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private int rank;
		/**
		 * score, diffScore and send are longs, so large totals do not overflow an int.
		 */
		private long score;
		private long diffScore;
		private long send;

		public int getRank() {
			return rank;
		}

		public long getScore() {
			return score;
		}

		public long getDiffScore() {
			return diffScore;
		}

		public long getSend() {
			return send;
		}
	}
}
