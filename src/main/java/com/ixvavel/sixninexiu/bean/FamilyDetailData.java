package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A family's detail page: the family, its leader, the viewer's membership, whether the viewer
 * applied to join (isApply != 0), and the pictures of its anchors and members.
 */
public class FamilyDetailData implements Serializable {

	private static final long serialVersionUID = 1L;

	private FamilyInfoData familyInfo;
	private LeaderInfo leaderInfo;
	private UserFamilyDataInfoData userFamilyinfo;
	private int isApply;
	private List<String> anchorList;
	private List<String> memberList;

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

	public List<String> getAnchorList() {
		return anchorList;
	}

	public List<String> getMemberList() {
		return memberList;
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
