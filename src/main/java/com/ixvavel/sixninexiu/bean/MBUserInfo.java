package com.ixvavel.sixninexiu.bean;

/**
 * A user's info inside a room (the user card).
 */
public class MBUserInfo extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private UserBase data;

	public UserBase getData() {
		return data;
	}
}
