/*
 * A read-only song record with an id, name, singer and url; there are no setters, so these fields
 * keep the values the object was built with.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A song of the music library (dynamic/music/getMusicList, searchMusic).
 */
public class MusicInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String singer;
	private String url;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getSinger() {
		return singer;
	}

	public String getUrl() {
		return url;
	}
}
