package com.ixvavel.sixninexiu.bean;

/**
 * What the game process reports to the room when its page closes: the game, room, anchor, room
 * type, when play started (ms) and the game id.
 */
public class ProcessWebCloseBean {

	private String gameName;
	private String roomId;
	private String anchorUid;
	private String roomType;
	private long statPlayTime;
	private String gameId;

	public ProcessWebCloseBean(String gameName, String roomId, String anchorUid, String roomType, long statPlayTime, String gameId) {
		this.gameName = gameName;
		this.roomId = roomId;
		this.anchorUid = anchorUid;
		this.roomType = roomType;
		this.statPlayTime = statPlayTime;
		this.gameId = gameId;
	}

	public String getGameName() {
		return gameName;
	}

	public String getRoomId() {
		return roomId;
	}

	public String getAnchorUid() {
		return anchorUid;
	}

	public String getRoomType() {
		return roomType;
	}

	public long getStatPlayTime() {
		return statPlayTime;
	}

	public String getGameId() {
		return gameId;
	}
}
