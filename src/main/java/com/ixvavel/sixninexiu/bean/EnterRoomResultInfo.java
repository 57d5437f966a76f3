package com.ixvavel.sixninexiu.bean;

/**
 * The room to enter (v2/room_live/enterRoomV2, getRoomInfo, live/roomlive/getRoomLiveInfo).
 */
public class EnterRoomResultInfo extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private RoomInfo data;

	public RoomInfo getData() {
		return data;
	}
}
