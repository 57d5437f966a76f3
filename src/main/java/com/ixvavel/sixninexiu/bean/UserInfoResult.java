/*
 * Wraps one UserBase as data, and toString prints it through UserBase's own toString, or as "null"
 * if data is unset.
 */
package com.ixvavel.sixninexiu.bean;

public class UserInfoResult extends BaseResultInfo {
	
	private static final long serialVersionUID = 1L;
	
	private UserBase data;

	public UserBase getData() {
		return data;
	}

	public void setData(UserBase data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "UserInfoResult{" +
				"data=" + data +
				'}';
	}
}
