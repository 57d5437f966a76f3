package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's fortune cards of the new-year activity: the cards, how many 五福 were made, the activity
 * state (0 not started, 1 running, 2 ended), the prize and the recommended anchor.
 */
public class NewYearMyFuDataInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<FuBean> fuInfo;
	private int fudaoCount;
	private int actState;
	private PrizeInfo prizeInfo;
	private RecommendAnchor recommendAnchor;

	public List<FuBean> getFuInfo() {
		return fuInfo;
	}

	public int getFudaoCount() {
		return fudaoCount;
	}

	public int getActState() {
		return actState;
	}

	public PrizeInfo getPrizeInfo() {
		return prizeInfo;
	}

	public RecommendAnchor getRecommendAnchor() {
		return recommendAnchor;
	}

	/**
	 * isPrize 1 = the user made a 五福; isSend 1 = the reward was paid.
	 */
	public static class PrizeInfo implements Serializable {

		private static final long serialVersionUID = 1L;

		private int isPrize;
		private int rewardNum;
		private int isSend;

		public int getIsPrize() {
			return isPrize;
		}

		public int getRewardNum() {
			return rewardNum;
		}

		public int getIsSend() {
			return isSend;
		}

		public void setIsSend(int isSend) {
			this.isSend = isSend;
		}
	}

	public static class RecommendAnchor implements Serializable {

		private static final long serialVersionUID = 1L;

		private String uid;
		private String headimage;
		private String hellosrc;
		private int isfollow;

		public String getUid() {
			return uid;
		}

		public String getHeadimage() {
			return headimage;
		}

		public String getHellosrc() {
			return hellosrc;
		}

		public int getIsfollow() {
			return isfollow;
		}

		public void setIsfollow(int isfollow) {
			this.isfollow = isfollow;
		}
	}
}
