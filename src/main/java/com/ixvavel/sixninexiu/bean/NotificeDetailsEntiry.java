package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * The details of a push notification: msgtype is its kind (100000 system, 400000 live reminder ...),
 * title / content / text the shown texts, rid / url / uid where it leads (landingPage 4 opens the
 * message centre), roomType the room's type, stat / stat_id the statistics tags, action_type the
 * interactive notice kind, extra the extra data.
 */
public class NotificeDetailsEntiry implements Serializable {

	private static final long serialVersionUID = 1L;

	private int msgtype;
	private String title;
	private String content;
	private String text;
	private String rid;
	private String url;
	private String uid;
	private int roomType;
	private int landingPage;
	private String stat;
	private int stat_id;
	private int action_type;
	private Extra extra;

	public int getMsgtype() {
		return msgtype;
	}

	public void setMsgtype(int msgtype) {
		this.msgtype = msgtype;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public String getText() {
		return text;
	}

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public int getRoomType() {
		return roomType;
	}

	public void setRoomType(int roomType) {
		this.roomType = roomType;
	}

	public int getLandingPage() {
		return landingPage;
	}

	public void setLandingPage(int landingPage) {
		this.landingPage = landingPage;
	}

	public String getStat() {
		return stat;
	}

	public int getStat_id() {
		return stat_id;
	}

	public int getAction_type() {
		return action_type;
	}

	public Extra getExtra() {
		return extra;
	}

	public static class Extra implements Serializable {

		private static final long serialVersionUID = 1L;

		private int type;

		public int getType() {
			return type;
		}
	}
}
