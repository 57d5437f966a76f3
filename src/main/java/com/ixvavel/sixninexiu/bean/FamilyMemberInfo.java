/*
 * Holds one family member. mtype and mTypeName have setters because
 * FamilyMemberResult.DataBean.handlerResult replaces each member's title with the matching entry
 * of the grade list after parsing.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A member of a family: mtype is the member grade ("1".."6", "6" the leader), mTypeName its title.
 */
public class FamilyMemberInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String uid;
	private String nickname;
	private String headimage;
	private String wealth;
	private String mtype;
	private String mTypeName;

	public String getUid() {
		return uid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getHeadimage() {
		return headimage;
	}

	public String getWealth() {
		return wealth;
	}

	public String getMtype() {
		return mtype;
	}

	public void setMtype(String mtype) {
		this.mtype = mtype;
	}

	/**
	 * The accessor names keep the lowercase m of the field mTypeName. A member whose mtype is not
	 * a digit string, or falls outside the grade list, keeps whatever title it arrived with.
	 */
	public String getmTypeName() {
		return mTypeName;
	}

	public void setmTypeName(String mTypeName) {
		this.mTypeName = mTypeName;
	}
}
