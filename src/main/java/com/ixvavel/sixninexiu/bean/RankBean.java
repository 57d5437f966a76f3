/*
 * Holds four separate anchor lists, one per ranking period, each with its own getter and setter;
 * unlike RankingAnchorBean it neither extends BaseResultInfo nor implements Serializable.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.ArrayList;

/**
 * The star rankings by period: day, week, month and all time.
 */
public class RankBean {

	private ArrayList<Anchor> dayRank;
	private ArrayList<Anchor> weekRank;
	private ArrayList<Anchor> monthRank;
	private ArrayList<Anchor> superRank;

	public ArrayList<Anchor> getDayRank() {
		return dayRank;
	}

	/**
	 * The setters store the given list itself, so later changes to that list show through the
	 * bean.
	 */
	public void setDayRank(ArrayList<Anchor> dayRank) {
		this.dayRank = dayRank;
	}

	public ArrayList<Anchor> getWeekRank() {
		return weekRank;
	}

	public void setWeekRank(ArrayList<Anchor> weekRank) {
		this.weekRank = weekRank;
	}

	public ArrayList<Anchor> getMonthRank() {
		return monthRank;
	}

	public void setMonthRank(ArrayList<Anchor> monthRank) {
		this.monthRank = monthRank;
	}

	public ArrayList<Anchor> getSuperRank() {
		return superRank;
	}

	public void setSuperRank(ArrayList<Anchor> superRank) {
		this.superRank = superRank;
	}
}
