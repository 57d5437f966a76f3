package com.ixvavel.sixninexiu.bean;

/**
 * An entry of the grade chooser of the family management: the grade name and how it is drawn
 * (dotStatus / fontStatus 1 normal, 2 disabled, 3 selected; isClick 1 = selectable).
 */
public class FamilyAuditDialogBean {

	private String setGrade;
	private int dotStatus;
	private int fontStatus;
	private int isClick;

	public String getSetGrade() {
		return setGrade;
	}

	public void setSetGrade(String setGrade) {
		this.setGrade = setGrade;
	}

	public int getDotStatus() {
		return dotStatus;
	}

	public void setDotStatus(int dotStatus) {
		this.dotStatus = dotStatus;
	}

	public int getFontStatus() {
		return fontStatus;
	}

	public void setFontStatus(int fontStatus) {
		this.fontStatus = fontStatus;
	}

	public int getIsClick() {
		return isClick;
	}

	public void setIsClick(int isClick) {
		this.isClick = isClick;
	}
}
