package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * The guest on a voice room's mic: uid, nickname, room and whether the viewer follows them.
 */
public class VoiceMicInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int micUid;
	private String micNickname;
	private int micRid;
	private int isFollow;

	public int getMicUid() {
		return micUid;
	}

	public void setMicUid(int micUid) {
		this.micUid = micUid;
	}

	public String getMicNickname() {
		return micNickname;
	}

	public void setMicNickname(String micNickname) {
		this.micNickname = micNickname;
	}

	public int getMicRid() {
		return micRid;
	}

	public void setMicRid(int micRid) {
		this.micRid = micRid;
	}

	public int getIsFollow() {
		return isFollow;
	}

	public void setIsFollow(int isFollow) {
		this.isFollow = isFollow;
	}
}
