/*
 * Carries one anchor's profile record as the data of a BaseResultInfo answer.
 */
package com.ixvavel.sixninexiu.bean;

public class AnchorRecordResult extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private AnchorRecord data;

	public AnchorRecord getData() {
		return data;
	}
}
