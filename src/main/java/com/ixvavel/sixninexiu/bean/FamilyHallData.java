package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The family hall: the user's own family and one page of families.
 */
public class FamilyHallData implements Serializable {

	private static final long serialVersionUID = 1L;

	private FamilyHallInfo userFamily;
	private List<FamilyHallInfo> familyList;

	public FamilyHallInfo getUserFamily() {
		return userFamily;
	}

	public List<FamilyHallInfo> getFamilyList() {
		return familyList;
	}
}
