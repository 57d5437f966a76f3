package com.ixvavel.sixninexiu.bean;

/**
 * The details of one dynamic (dynamic/dynamic/getDynamicDetail).
 */
public class AnchorDynamicDetailResult extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private Dynamic data;

	public Dynamic getData() {
		return data;
	}
}
