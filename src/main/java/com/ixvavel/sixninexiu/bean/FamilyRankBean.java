/*
 * Wraps one family ranking, a list of Family rows, as the data field of a reply.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.ArrayList;

/**
 * One family ranking (family/family/getFamilyRank, other types).
 */
public class FamilyRankBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private ArrayList<Family> data;

	public ArrayList<Family> getData() {
		return data;
	}
}
