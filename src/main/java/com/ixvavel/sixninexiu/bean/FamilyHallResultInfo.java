package com.ixvavel.sixninexiu.bean;

/**
 * The family hall / family search (family/family/getFamilyList, familySearch).
 */
public class FamilyHallResultInfo extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private FamilyHallData data;

	public FamilyHallData getData() {
		return data;
	}
}
