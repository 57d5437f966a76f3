package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * An entry of the "about me" list of the dynamics: the dynamic it is about.
 */
public class DynamicAboutMeInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Dynamic dynamicInfo;

	public Dynamic getDynamicInfo() {
		return dynamicInfo;
	}
}
