package com.ixvavel.sixninexiu.bean;

/**
 * A tab of the live hall: its name and position.
 */
public class HallTag {

	public String tagName;
	public int tagId;
}
