package com.ixvavel.sixninexiu.bean;

/**
 * A photo to upload: its local path and its position in the photo wall.
 */
public class PhotoBean {

	private String path;
	private int position;

	public PhotoBean(String path, int position) {
		this.path = path;
		this.position = position;
	}

	public String getPath() {
		return path;
	}

	public int getPosition() {
		return position;
	}
}
