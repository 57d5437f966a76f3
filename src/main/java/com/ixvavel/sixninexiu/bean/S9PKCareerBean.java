package com.ixvavel.sixninexiu.bean;

/**
 * An anchor's S9 PK career.
 */
public class S9PKCareerBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;
}
