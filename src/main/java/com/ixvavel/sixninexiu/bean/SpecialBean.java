package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * An AR sticker / effect resource: its name, the download url and file name, when it was last
 * changed (addtime) and how many seconds it shows.
 */
public class SpecialBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String url;
	private String fileName;
	private String addtime;
	private int showtime;

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public String getFileName() {
		return fileName;
	}

	public String getAddtime() {
		return addtime;
	}

	public int getShowtime() {
		return showtime;
	}
}
