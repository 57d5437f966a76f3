package com.ixvavel.sixninexiu.bean;

/**
 * The result of a badge request.
 */
public class BadgesResult extends BaseResultInfo {

	private static final long serialVersionUID = 1L;
}
