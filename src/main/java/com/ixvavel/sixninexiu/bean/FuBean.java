package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A fortune card of the new-year activity: name is the card kind (1 五福, 2 平安, 3 和谐, 4 兴旺, 5 敬业,
 * 6 久秀), num how many the user holds.
 */
public class FuBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int name;
	private int num;

	public int getName() {
		return name;
	}

	public void setName(int name) {
		this.name = name;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
