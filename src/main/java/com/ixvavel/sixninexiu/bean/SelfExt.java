package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * The chat partner info passed to the chat screen: whether the partner / the user is an anchor, the
 * user's remark name shown to the partner, the partner's nickname and friendship.
 */
public class SelfExt implements Serializable {

	private static final long serialVersionUID = 1L;

	private int isAnchor;
	private int isSelfAnchor;
	private String selfNickName;
	private int isFriend;
	private String nickName;

	public int getIsAnchor() {
		return isAnchor;
	}

	public void setIsAnchor(int isAnchor) {
		this.isAnchor = isAnchor;
	}

	public int getIsSelfAnchor() {
		return isSelfAnchor;
	}

	public void setIsSelfAnchor(int isSelfAnchor) {
		this.isSelfAnchor = isSelfAnchor;
	}

	public String getSelfNickName() {
		return selfNickName;
	}

	public void setSelfNickName(String selfNickName) {
		this.selfNickName = selfNickName;
	}

	public int getIsFriend() {
		return isFriend;
	}

	public void setIsFriend(int isFriend) {
		this.isFriend = isFriend;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
}
