/*
 * Wraps a family's pending join applications as a list of FamilyManagerAuditData in a reply.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

/**
 * The pending applications of a family.
 */
public class FamilyManagerResult extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private List<FamilyManagerAuditData> data;

	public List<FamilyManagerAuditData> getData() {
		return data;
	}
}
