/*
 * Filled through its setters; the host list and both side anchors stay null until set.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The head row of the make-friends page: today's hosts and the two recommended anchors.
 */
public class TodayHost implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Declared as ArrayList, not List, so callers must pass that concrete type; the setter keeps
	 * the very list passed in.
	 */
	private ArrayList<AnchorInfo> todayHostList;
	private AnchorInfo anchorInfoLeft;
	private AnchorInfo anchorInfoRight;

	public ArrayList<AnchorInfo> getTodayHostList() {
		return todayHostList;
	}

	public void setTodayHostList(ArrayList<AnchorInfo> todayHostList) {
		this.todayHostList = todayHostList;
	}

	public AnchorInfo getAnchorInfoLeft() {
		return anchorInfoLeft;
	}

	public void setAnchorInfoLeft(AnchorInfo anchorInfoLeft) {
		this.anchorInfoLeft = anchorInfoLeft;
	}

	public AnchorInfo getAnchorInfoRight() {
		return anchorInfoRight;
	}

	public void setAnchorInfoRight(AnchorInfo anchorInfoRight) {
		this.anchorInfoRight = anchorInfoRight;
	}
}
