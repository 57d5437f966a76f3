/*
 * Row model for the followed-anchor lists: the list adapter asks getItemType for each row's layout
 * and gets the public itemType field back, while the other fields hold the anchor's display data,
 * mostly as Strings.
 */
package com.ixvavel.sixninexiu.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * A followed anchor of the attention lists: status "1" = live; itemType is the list row type
 * (1 anchor, 2 placeholder).
 */
public class SubscribeAnchorInfo implements Serializable, MultiItemEntity {

	private static final long serialVersionUID = 1L;

	private String followuid;
	private String rid;
	/**
	 * Unlike its neighbours it has no setter, so outside code can only read it.
	 */
	private int roomType;
	private String nickname;
	private String headimage;
	private String creditlevel;
	private String usercount;
	/**
	 * A String, so a live check compares it with "1" using equals rather than as an int.
	 */
	private String status;
	/**
	 * Public and set directly, so a list can mark placeholder rows; it is never derived from
	 * status or any other field here.
	 */
	public int itemType;

	public String getFollowuid() {
		return followuid;
	}

	public void setFollowuid(String followuid) {
		this.followuid = followuid;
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

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeadimage() {
		return headimage;
	}

	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}

	public String getCreditlevel() {
		return creditlevel;
	}

	public void setCreditlevel(String creditlevel) {
		this.creditlevel = creditlevel;
	}

	public String getUsercount() {
		return usercount;
	}

	public void setUsercount(String usercount) {
		this.usercount = usercount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public int getItemType() {
		return itemType;
	}
}
