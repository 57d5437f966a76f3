/*
 * Wraps a response whose data is a single AnchorInfo, not a list. It is null unless set.
 */
package com.ixvavel.sixninexiu.bean;

/**
 * An anchor's info (dynamic/artist/getArtistInfo, v2/room_userlist/getAnchorInfo).
 */
public class DynamicAnchorInfo extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private AnchorInfo data;

	public AnchorInfo getData() {
		return data;
	}
}
