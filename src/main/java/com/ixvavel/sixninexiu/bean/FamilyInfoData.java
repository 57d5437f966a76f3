/*
 * Holds a family's own info for its detail page: id, name, notice, description and background
 * image, all read-only strings.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A family's own info on its detail page.
 */
public class FamilyInfoData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String fname;
	private String fnotic;
	private String fdesc;
	private String fbackground;

	public String getId() {
		return id;
	}

	public String getFname() {
		return fname;
	}

	public String getFnotic() {
		return fnotic;
	}

	public String getFdesc() {
		return fdesc;
	}

	public String getFbackground() {
		return fbackground;
	}
}
