package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A family's detail page: the family, its leader, the viewer's membership and whether the viewer
 * applied to join (isApply != 0).
 */
public class FamilyDetailData implements Serializable {

	private static final long serialVersionUID = 1L;

	private FamilyInfoData familyInfo;
	private LeaderInfo leaderInfo;
	private UserFamilyDataInfoData userFamilyinfo;
	private int isApply;

	public FamilyInfoData getFamilyInfo() {
		return familyInfo;
	}

	public LeaderInfo getLeaderInfo() {
		return leaderInfo;
	}

	public UserFamilyDataInfoData getUserFamilyinfo() {
		return userFamilyinfo;
	}

	public int getIsApply() {
		return isApply;
	}

	public static class LeaderInfo implements Serializable {

		private static final long serialVersionUID = 1L;

		private String nickname;
		private String headimage;

		public String getNickname() {
			return nickname;
		}

		public String getHeadimage() {
			return headimage;
		}
	}
}
