package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A user's rank in the 看单 challenge: season, rank name and badge picture.
 */
public class SeeDanBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String season;
	private String name;
	private String url;

	public String getSeason() {
		return season;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}
}
