/*
 * Wraps one page of Dynamic items as the data list of a BaseResultInfo reply.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

/**
 * One page of dynamics.
 */
public class DynamicResultInfo extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private List<Dynamic> data;

	public List<Dynamic> getData() {
		return data;
	}
}
