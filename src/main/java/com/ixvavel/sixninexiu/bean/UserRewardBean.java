package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The reward data of a PK update: the two sides' user lists, the two PK anchors' uids, and the rank
 * update of a rank PK.
 */
public class UserRewardBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private RewardList rewardList;
	private List<String> pkuidList;
	private PKRankBean rankbean;

	public RewardList getRewardList() {
		return rewardList;
	}

	public List<String> getPkuidList() {
		return pkuidList;
	}

	public PKRankBean getRankbean() {
		return rankbean;
	}

	public void setRankbean(PKRankBean rankbean) {
		this.rankbean = rankbean;
	}

	public static class RewardList implements Serializable {

		private static final long serialVersionUID = 1L;

		private ArrayList<PkUserThmeBean> list0;
		private ArrayList<PkUserThmeBean> list1;

		public ArrayList<PkUserThmeBean> getList0() {
			return list0;
		}

		public ArrayList<PkUserThmeBean> getList1() {
			return list1;
		}
	}
}
