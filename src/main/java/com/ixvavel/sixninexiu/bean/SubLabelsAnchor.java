/*
 * Mutable holder of one tag's display data: every field is a String with a matching getter and
 * setter, so a screen can fill or change a tag in place.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * An anchor's tag (main tag / second-level tag): its name, icon, colour, cover and background.
 */
public class SubLabelsAnchor implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String tagImg;
	/**
	 * Colour kept as plain text; nothing here parses or checks its format.
	 */
	private String color;
	private String coverImg;
	private String bkImg;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTagImg() {
		return tagImg;
	}

	public void setTagImg(String tagImg) {
		this.tagImg = tagImg;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getCoverImg() {
		return coverImg;
	}

	public void setCoverImg(String coverImg) {
		this.coverImg = coverImg;
	}

	public String getBkImg() {
		return bkImg;
	}

	public void setBkImg(String bkImg) {
		this.bkImg = bkImg;
	}
}
