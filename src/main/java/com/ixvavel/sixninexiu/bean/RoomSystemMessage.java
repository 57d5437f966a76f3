package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A system message shown in a room's chat on entering: its title, link (a web url, or "/rid" for a
 * room) and id.
 */
public class RoomSystemMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String title;
	private String url;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
