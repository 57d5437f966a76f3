package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A wealth grade upgrade notice (socket message): type 1 / 2, the user, the new grade, its name and
 * description, and the room it happened in.
 * priority orders the notices shown at once (set by the parser: type 2 over others, the user's own
 * over others', -1 when logged out).
 */
public class WealthGradeResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private int type;
	private String uid;
	private String nickname;
	private String headimg;
	private int isStealth;
	private int grade;
	private String gardeName;
	private String gradeDesc;
	private String rid;
	private int priority;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeadimg() {
		return headimg;
	}

	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

	public int getIsStealth() {
		return isStealth;
	}

	public void setIsStealth(int isStealth) {
		this.isStealth = isStealth;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public String getGardeName() {
		return gardeName;
	}

	public void setGardeName(String gardeName) {
		this.gardeName = gardeName;
	}

	public String getGradeDesc() {
		return gradeDesc;
	}

	public void setGradeDesc(String gradeDesc) {
		this.gradeDesc = gradeDesc;
	}

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}
}
