package com.ixvavel.sixninexiu.bean;

/**
 * The S9 PK state of a room.
 */
public class S9PKDataInfo extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private S9PKDataBean data;

	public S9PKDataBean getData() {
		return data;
	}
}
