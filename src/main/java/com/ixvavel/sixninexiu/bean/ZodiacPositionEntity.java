package com.ixvavel.sixninexiu.bean;

/**
 * A position of a car of the zodiac game track: its id and position.
 */
public class ZodiacPositionEntity {

	private int id;
	private int position;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
