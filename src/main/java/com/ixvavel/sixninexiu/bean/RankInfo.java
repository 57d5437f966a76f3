/*
 * Describes one entry of the hall rankings with plain getters and setters. Every field but
 * roomType is a String, so flags such as status, follow and identity are compared as text, and
 * roomType is the only int.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A user / anchor of the hall rankings: head, nickname, uid, room (rid, roomType, status "1" live),
 * score, follow ("0" not followed), head frame and identity ("2" anchor).
 */
public class RankInfo implements Serializable {

	/**
	 * Kept fixed so that Java serialization accepts stored instances across compatible field
	 * changes; renaming or retyping a field still breaks reading them.
	 */
	private static final long serialVersionUID = 1L;

	private String uid;
	private String nickname;
	private String headimage120;
	private String rid;
	private int roomType;
	private String status;
	/**
	 * Score is text, so ordering by it needs parsing first: compared as Strings, "10" sorts before
	 * "9".
	 */
	private String score;
	/**
	 * Compare follow with equals against "0", not ==, since it is a String.
	 */
	private String follow;
	private String headframe;
	private String identity;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeadimage120() {
		return headimage120;
	}

	public void setHeadimage120(String headimage120) {
		this.headimage120 = headimage120;
	}

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public int getRoomType() {
		return roomType;
	}

	public void setRoomType(int roomType) {
		this.roomType = roomType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getFollow() {
		return follow;
	}

	public void setFollow(String follow) {
		this.follow = follow;
	}

	public String getHeadframe() {
		return headframe;
	}

	public void setHeadframe(String headframe) {
		this.headframe = headframe;
	}

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}
}
