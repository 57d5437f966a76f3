package com.ixvavel.sixninexiu.bean;

/**
 * An entry of the live room's "more" panel: its name, icon and action type (1 line, 9 effects switch,
 * 20 runway, ...).
 */
public class LiveMoreBean {

	private String name;
	private int drawable;
	private int type;

	public LiveMoreBean(String name, int drawable, int type) {
		this.name = name;
		this.drawable = drawable;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getDrawable() {
		return drawable;
	}

	public void setDrawable(int drawable) {
		this.drawable = drawable;
	}

	public int getType() {
		return type;
	}
}
