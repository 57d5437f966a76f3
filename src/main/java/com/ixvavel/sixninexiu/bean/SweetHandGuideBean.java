package com.ixvavel.sixninexiu.bean;

/**
 * What the sweet-hand game page reads about its guide: whether the user is new to it, how many times
 * the rules were shown and today's count (JSON keys isNew, explainNum, todayNum).
 */
public class SweetHandGuideBean {

	private int isNew;
	private int explainNum;
	private int todayNum;

	public SweetHandGuideBean(int isNew, int explainNum, int todayNum) {
		this.isNew = isNew;
		this.explainNum = explainNum;
		this.todayNum = todayNum;
	}

	public int getIsNew() {
		return isNew;
	}

	public int getExplainNum() {
		return explainNum;
	}

	public int getTodayNum() {
		return todayNum;
	}
}
