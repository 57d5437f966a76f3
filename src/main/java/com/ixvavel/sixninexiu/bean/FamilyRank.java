package com.ixvavel.sixninexiu.bean;

/**
 * The family rankings of every period (family/family/getFamilyRank, type 0).
 */
public class FamilyRank extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private FamilyRankData data;

	public FamilyRankData getData() {
		return data;
	}

	public void setData(FamilyRankData data) {
		this.data = data;
	}
}
