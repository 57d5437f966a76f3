/*
 * Wraps the anchors of a room game in a reply's data object, whose single list is named dazzle.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The anchors of a room game (game/common/getAnchorList).
 */
public class GameAcobaen extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private ArrayList<AnchorInfo> dazzle;

		public ArrayList<AnchorInfo> getDazzle() {
			return dazzle;
		}
	}
}
