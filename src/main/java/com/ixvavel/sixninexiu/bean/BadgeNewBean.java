package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A badge of the new badge rules; status 2 is the badge the user wears.
 */
public class BadgeNewBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private int status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getStatus() {
		return status;
	}
}
