/*
 * Wraps the app configuration in one RoomSystemMsgResult held in data, which is null until filled.
 */
package com.ixvavel.sixninexiu.bean;

/**
 * The app configuration (v2/common/appConf).
 */
public class RoomSystemMsgResultInfo extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private RoomSystemMsgResult data;

	public RoomSystemMsgResult getData() {
		return data;
	}
}
