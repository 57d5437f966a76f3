package com.ixvavel.sixninexiu.bean;

/**
 * The hot hall's anchor groups (v2/main, v2/main/getHotRoom).
 */
public class MoreTypeResultInfo extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private MoreTypeAnthorList data;

	public MoreTypeAnthorList getData() {
		return data;
	}
}
