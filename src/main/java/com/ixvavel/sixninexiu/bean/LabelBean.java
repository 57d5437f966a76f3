package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A profile label / interest / job (id and name; type the group it belongs to: "label", "watch",
 * "eat", "play", "listen"; select its state in the label picker; add marks the "添加标签" entry), or
 * a picture of the profile's dynamics (imageurl, isvideo 1 for a video).
 */
public class LabelBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String type;
	private boolean select;
	private boolean add;
	private String imageurl;
	private int isvideo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public boolean isAdd() {
		return add;
	}

	public void setAdd(boolean add) {
		this.add = add;
	}

	public String getImageurl() {
		return imageurl;
	}

	public int getIsvideo() {
		return isvideo;
	}
}
