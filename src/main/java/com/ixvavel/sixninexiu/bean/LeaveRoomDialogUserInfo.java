package com.ixvavel.sixninexiu.bean;

/**
 * The user shown in the leave-room dialog: nickname, head image, city, age and sex ("1" male).
 */
public class LeaveRoomDialogUserInfo {

	private String nickname;
	private String headimage;
	private String city;
	private int age;
	private String sex;

	public String getNickname() {
		return nickname;
	}

	public String getHeadimage() {
		return headimage;
	}

	public String getCity() {
		return city;
	}

	public int getAge() {
		return age;
	}

	public String getSex() {
		return sex;
	}
}
