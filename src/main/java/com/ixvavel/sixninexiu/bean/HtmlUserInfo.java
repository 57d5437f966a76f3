package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * What a web page of the app reads from the client (WebViewInterface returns it as JSON): the user's
 * uid and token, the room (rid), its anchor, room type and room JSON, and for room games the game
 * name, the game's JSON and the prize count.
 */
public class HtmlUserInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String uid;
	private String token;
	private String rid;
	private int anchorUid;
	private int roomType;
	private String roomInfo;
	private String gameName;
	private String jsonResult;
	private int prizeRewardCount;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public int getAnchorUid() {
		return anchorUid;
	}

	public void setAnchorUid(int anchorUid) {
		this.anchorUid = anchorUid;
	}

	public int getRoomType() {
		return roomType;
	}

	public void setRoomType(int roomType) {
		this.roomType = roomType;
	}

	public String getRoomInfo() {
		return roomInfo;
	}

	public void setRoomInfo(String roomInfo) {
		this.roomInfo = roomInfo;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getJsonResult() {
		return jsonResult;
	}

	public void setJsonResult(String jsonResult) {
		this.jsonResult = jsonResult;
	}

	public int getPrizeRewardCount() {
		return prizeRewardCount;
	}

	public void setPrizeRewardCount(int prizeRewardCount) {
		this.prizeRewardCount = prizeRewardCount;
	}

	/**
	 * The room id of the page, which is rid.
	 */
	public String getRoomID() {
		return rid;
	}
}
