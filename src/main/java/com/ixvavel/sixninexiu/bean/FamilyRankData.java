/*
 * Groups a family ranking by period into four lists: day, week, month and all time. Each list is
 * read and set on its own. Any of them can be null when the reply omits that period, so callers
 * must check each list before showing it.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A family ranking by period: day, week, month and all time.
 */
public class FamilyRankData implements Serializable {

	private static final long serialVersionUID = 1L;

	private ArrayList<Family> day;
	private ArrayList<Family> week;
	private ArrayList<Family> month;
	private ArrayList<Family> all;

	public ArrayList<Family> getDay() {
		return day;
	}

	public void setDay(ArrayList<Family> day) {
		this.day = day;
	}

	public ArrayList<Family> getWeek() {
		return week;
	}

	public void setWeek(ArrayList<Family> week) {
		this.week = week;
	}

	public ArrayList<Family> getMonth() {
		return month;
	}

	public void setMonth(ArrayList<Family> month) {
		this.month = month;
	}

	public ArrayList<Family> getAll() {
		return all;
	}

	public void setAll(ArrayList<Family> all) {
		this.all = all;
	}
}
