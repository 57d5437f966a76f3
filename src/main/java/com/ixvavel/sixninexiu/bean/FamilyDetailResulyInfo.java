/*
 * Wraps a family's detail page, a FamilyDetailData, as the data field of a reply.
 */
package com.ixvavel.sixninexiu.bean;

/**
 * A family's details (family/family/getFamilyInfo).
 */
public class FamilyDetailResulyInfo extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private FamilyDetailData data;

	public FamilyDetailData getData() {
		return data;
	}
}
