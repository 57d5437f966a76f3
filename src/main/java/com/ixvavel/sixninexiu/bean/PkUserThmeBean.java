package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A user of a camp game PK's reward list (head and nickname, "神秘人" for a hidden user).
 */
public class PkUserThmeBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nickname;
	private String headimage;
	private String uid;

	public String getNickname() {
		return nickname;
	}

	public String getHeadimage() {
		return headimage;
	}

	public String getUid() {
		return uid;
	}
}
