/*
 * Pairs a room id, kept as text, with a head image, and can hold a list of further RoomLastInfo
 * objects so that entries nest. RoomInfo keeps a list of these.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class RoomLastInfo implements Serializable{

	private String roomId;
	private String headimage;
	
	/**
	 * Has the same type as the enclosing class, so entries can nest to any depth. It is null when
	 * not set.
	 */
	private List<RoomLastInfo> roomLastInfos;
	
	
	public String getRoomId() {
		return roomId;
	}
	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}
	public String getHeadimage() {
		return headimage;
	}
	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}
	public List<RoomLastInfo> getRoomLastInfos() {
		return roomLastInfos;
	}
	public void setRoomLastInfos(List<RoomLastInfo> roomLastInfos) {
		this.roomLastInfos = roomLastInfos;
	}

}
