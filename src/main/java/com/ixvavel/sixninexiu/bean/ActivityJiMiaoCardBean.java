package com.ixvavel.sixninexiu.bean;

/**
 * The user's 稻香卡 count (num) and the reward got from the last card (get_money).
 */
public class ActivityJiMiaoCardBean {

	private String num;
	private String get_money;

	public String getNum() {
		return num;
	}

	public String get_money() {
		return get_money;
	}
}
