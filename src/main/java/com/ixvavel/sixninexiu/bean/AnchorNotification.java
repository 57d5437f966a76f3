/*
 * Holds one live reminder as a mutable bean whose fields are set one by one and read back through
 * getters. Every instance carries the same msgType, which has no setter. room_type is the only
 * field whose setter converts: it takes a string and stores an int. The int flags default to 0 and
 * check defaults to false, so a new object reads as unread, not in the message list and unchecked
 * until set.
 */
package com.ixvavel.sixninexiu.bean;

import android.text.TextUtils;
import java.io.Serializable;

/**
 * A "followed anchor went live" reminder (IM system conversation and the local notification database).
 * Filled from the message's ext JSON: uid, nickname (name), rid (roomid), status ("1" = live),
 * phonehallposter (hostimage), headimage, usercount (audice), time (seconds), room_type.
 * isReadReminder: 0 unread, 1 read; isInMessageList: 1 when the anchor also has a message in the list.
 * msgType names the chat card that draws it as JSON (CustomMessageDraw: the live reminder card).
 */
public class AnchorNotification implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * With no setter this value stays fixed; as a regular field it goes into the Java-serialized
	 * form along with the rest.
	 */
	private String msgType = "broadcastReminder";
	private String uid;
	private String title;
	private String name;
	private String body;
	private String wealth;
	private String avatar;
	private String roomid;
	private String roomtag;
	private String audice;
	private String status;
	private String hostimage;
	private String headImage;
	private String time;
	private String clicked;
	/**
	 * Stored as an int but set from a string through setRoom_type; there is no int setter.
	 */
	private int room_type;
	private int is_friend;
	private int messageId;
	/**
	 * Defaults to 0, so a new reminder counts as unread until setIsReadReminder(1) is called.
	 */
	private int isReadReminder;
	private int isInMessageList;
	private boolean check;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getWealth() {
		return wealth;
	}

	public void setWealth(String wealth) {
		this.wealth = wealth;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getRoomid() {
		return roomid;
	}

	public void setRoomid(String roomid) {
		this.roomid = roomid;
	}

	public String getRoomtag() {
		return roomtag;
	}

	public void setRoomtag(String roomtag) {
		this.roomtag = roomtag;
	}

	public String getAudice() {
		return audice;
	}

	public void setAudice(String audice) {
		this.audice = audice;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getHostimage() {
		return hostimage;
	}

	public void setHostimage(String hostimage) {
		this.hostimage = hostimage;
	}

	public String getHeadImage() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getClicked() {
		return clicked;
	}

	public void setClicked(String clicked) {
		this.clicked = clicked;
	}

	public int getRoom_type() {
		return room_type;
	}

	public int getIs_friend() {
		return is_friend;
	}

	public void setIs_friend(int is_friend) {
		this.is_friend = is_friend;
	}

	public int getMessageId() {
		return messageId;
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	public int getIsReadReminder() {
		return isReadReminder;
	}

	public void setIsReadReminder(int isReadReminder) {
		this.isReadReminder = isReadReminder;
	}

	public int getIsInMessageList() {
		return isInMessageList;
	}

	public void setIsInMessageList(int isInMessageList) {
		this.isInMessageList = isInMessageList;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	public void setRoom_type(String room_type) {
		// Null or empty gives 0; anything else goes through Integer.parseInt, so "2" gives 2,
		// while a non-numeric string such as "a" or " 2" throws NumberFormatException.
		this.room_type = TextUtils.isEmpty(room_type) ? 0 : Integer.parseInt(room_type);
	}
}
