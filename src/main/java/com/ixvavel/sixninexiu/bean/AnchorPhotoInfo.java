package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * One photo of an album. photoType 5 is a secret (blurred) photo; select is the album editor's
 * selection state.
 */
public class AnchorPhotoInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private int photoType;
	private String photothumburl;
	private boolean select;

	public long getId() {
		return id;
	}

	public int getPhotoType() {
		return photoType;
	}

	public String getPhotothumburl() {
		return photothumburl;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
