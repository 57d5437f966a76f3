/*
 * Wraps a family's honour figures in a reply's data object, with the nested FamilyHonouyData
 * holding consumption, rich count and anchor count.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A family's honour figures (family/family/familyHonor).
 */
public class FamilyHonouyBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private FamilyHonouyData data;

	public FamilyHonouyData getData() {
		return data;
	}

	public static class FamilyHonouyData implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * All three figures are strings as sent, so callers must parse them before comparing or
		 * adding.
		 */
		private String consume;
		private String richNums;
		private String anchorNums;

		public String getConsume() {
			return consume;
		}

		public String getRichNums() {
			return richNums;
		}

		public String getAnchorNums() {
			return anchorNums;
		}
	}
}
