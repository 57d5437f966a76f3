/*
 * Carries one video's playing page as the data of a BaseResultInfo answer.
 */
package com.ixvavel.sixninexiu.bean;

public class AnchorVideoDetailsDatas extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private AnchorVideoDetailsData data;

	public AnchorVideoDetailsData getData() {
		return data;
	}
}
