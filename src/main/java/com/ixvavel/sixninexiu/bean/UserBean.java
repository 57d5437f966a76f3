/*
 * Bundles anchor, user and room objects with three int markers, a chat nickname and a pk uid into
 * one Serializable value. There is no no-arg constructor, so every instance comes from one of the
 * three constructors. Fields that a constructor does not take stay null or 0 until a setter
 * changes them. For the whole object to be serialized, any non-null AnchorInfo, UserBase and
 * RoomInfo must be serializable too.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class UserBean implements Serializable{
	private AnchorInfo anchorInfo;
	private UserBase userBase;
	private RoomInfo roomInfo;
	private int roomType;
	private int anchorOrUser;
	private int type;
	private String liveChatNickName;
	private long pkUid;
	
	/**
	 * Sets only roomInfo and pkUid; anchorInfo, userBase and liveChatNickName stay null, and
	 * roomType, anchorOrUser and type stay 0.
	 */
	public UserBean(RoomInfo roomInfo, long pkUid) {
		this.roomInfo = roomInfo;
		this.pkUid = pkUid;
	}
	
	public AnchorInfo getAnchorInfo() {
		return anchorInfo;
	}
	public int getAnchorOrUser() {
		return anchorOrUser;
	}

	public String getLiveChatNickName() {
		return liveChatNickName;
	}

	public long getPkUid() {
		return pkUid;
	}

	public RoomInfo getRoomInfo() {
		return roomInfo;
	}
	public int getRoomType() {
		return roomType;
	}
	public int getType() {
		return type;
	}
	public UserBase getUserBase() {
		return userBase;
	}
	public void setAnchorInfo(AnchorInfo anchorInfo) {
		this.anchorInfo = anchorInfo;
	}
	public void setAnchorOrUser(int anchorOrUser) {
		this.anchorOrUser = anchorOrUser;
	}

	public void setLiveChatNickName(String liveChatNickName) {
		this.liveChatNickName = liveChatNickName;
	}

	public void setPkUid(long pkUid) {
		this.pkUid = pkUid;
	}

	public void setRoomInfo(RoomInfo roomInfo) {
		this.roomInfo = roomInfo;
	}
	public void setRoomType(int roomType) {
		this.roomType = roomType;
	}
	public void setType(int type) {
		this.type = type;
	}

	public void setUserBase(UserBase userBase) {
		this.userBase = userBase;
	}

	/**
	 * Sets all three objects and all three int markers, but leaves liveChatNickName null and pkUid
	 * at 0.
	 */
	public UserBean(AnchorInfo anchorInfo, UserBase userBase, RoomInfo roomInfo,
					int roomType, int anchorOrUser, int type) {
		this.anchorInfo = anchorInfo;
		this.userBase = userBase;
		this.roomInfo = roomInfo;
		this.roomType = roomType;
		this.anchorOrUser = anchorOrUser;
		this.type = type;
	}
	/**
	 * Does the same as the six-argument constructor and also sets liveChatNickName; pkUid still
	 * stays 0.
	 */
	public UserBean(AnchorInfo anchorInfo, UserBase userBase, RoomInfo roomInfo,
					int roomType, int anchorOrUser, int type, String liveChatNickName) {
		this.anchorInfo = anchorInfo;
		this.userBase = userBase;
		this.roomInfo = roomInfo;
		this.roomType = roomType;
		this.anchorOrUser = anchorOrUser;
		this.type = type;
		this.liveChatNickName = liveChatNickName;
	}
}
