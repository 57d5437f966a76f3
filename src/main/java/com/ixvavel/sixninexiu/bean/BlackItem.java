/*
 * Holds one blocked-list entry with user, room and level fields, mostly as strings. Identity is
 * the uid alone: equals and hashCode ignore every other field, so two entries for the same uid
 * count as duplicates in sets and maps even when other fields differ.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class BlackItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String nickname;
	private String recommend;
	private String creditlevel;
	private String usercount;
	private String phonehallposter;
	private String wealthlevel;
	private String fanscount;
	private String headimage;
	private String rid;
	private String uid;
	private int status;
	private int room_type;
	private int isanchor;
	private String publicnotice;
 	/**
 	 * A boxed Long, so it is null until set, and unboxing it while unset throws
 	 * NullPointerException.
 	 */
 	private Long timeLength;
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match, so an instance of a subclass never equals a plain
		// BlackItem.
		if (getClass() != obj.getClass())
			return false;
		BlackItem other = (BlackItem) obj;
		// Two entries with null uid are equal, and a null uid never equals a non-null one.
		if (uid == null) {
			if (other.uid != null)
				return false;
		} else if (!uid.equals(other.uid))
			return false;
		return true;
	}
	@Override
	public int hashCode() {
		// Agrees with equals: equal uids give equal hashes, and a null uid hashes to 31.
		return 31 + (uid == null ? 0 : uid.hashCode());
	}
	/**
	 * getNickName and setNickName read and write the field nickname despite the capital N in their
	 * names.
	 */
	public String getNickName() {
		return nickname;
	}
	public String getRecommend() {
		return recommend;
	}
	public String getCreditlevel() {
		return creditlevel;
	}
	public String getUsercount() {
		return usercount;
	}
	public String getPhonehallposter() {
		return phonehallposter;
	}
	public String getWealthlevel() {
		return wealthlevel;
	}
	public String getFanscount() {
		return fanscount;
	}
	public String getHeadimage() {
		return headimage;
	}
	public String getRid() {
		return rid;
	}
	public String getUid() {
		return uid;
	}
	public int getStatus() {
		return status;
	}
	public int getRoom_type() {
		return room_type;
	}
	public int getIsanchor() {
		return isanchor;
	}
	public String getPublicnotice() {
		return publicnotice;
	}
	public void setNickName(String nickName) {
		this.nickname = nickName;
	}
	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}
	public void setCreditlevel(String creditlevel) {
		this.creditlevel = creditlevel;
	}
	public void setUsercount(String usercount) {
		this.usercount = usercount;
	}
	public void setPhonehallposter(String phonehallposter) {
		this.phonehallposter = phonehallposter;
	}
	public void setWealthlevel(String wealthlevel) {
		this.wealthlevel = wealthlevel;
	}
	public void setFanscount(String fanscount) {
		this.fanscount = fanscount;
	}
	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}
	public void setRid(String rid) {
		this.rid = rid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setRoom_type(int room_type) {
		this.room_type = room_type;
	}
	public void setIsanchor(int isanchor) {
		this.isanchor = isanchor;
	}
	public void setPublicnotice(String publicnotice) {
		this.publicnotice = publicnotice;
	}
	public Long getTimeLength() {
		return timeLength;
	}
	public void setTimeLength(Long timeLength) {
		this.timeLength = timeLength;
	}
 
}
