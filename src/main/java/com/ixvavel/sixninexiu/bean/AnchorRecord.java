/*
 * Holds an anchor's profile fields read-only: there are no setters, so values stay exactly as
 * received when deserialized.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * An anchor's profile record. birthday in milliseconds (0 = unset), sex 0 unset / 1 male / 2 female.
 */
public class AnchorRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A fresh record has 0 here, which reads as unset; a nonzero value is milliseconds and can be
	 * used directly with java.util.Date.
	 */
	private long birthday;
	private String hometown;
	private String horoscope;
	/**
	 * Also 0 by default, which means unset.
	 */
	private int sex;
	private String speciality;
	private String favColor;
	private String favMusic;
	private String favStar;
	private String favFood;

	public long getBirthday() {
		return birthday;
	}

	public String getHometown() {
		return hometown;
	}

	public String getHoroscope() {
		return horoscope;
	}

	public int getSex() {
		return sex;
	}

	public String getSpeciality() {
		return speciality;
	}

	public String getFavColor() {
		return favColor;
	}

	public String getFavMusic() {
		return favMusic;
	}

	public String getFavStar() {
		return favStar;
	}

	public String getFavFood() {
		return favFood;
	}
}
