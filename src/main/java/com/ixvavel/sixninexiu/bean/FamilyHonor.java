/*
 * Holds a family's six grade titles as separate fields l1 to l6, plus the family id, the now value
 * and the modify flag for custom titles. Every field has a getter and a setter. Because the titles
 * are not in a list, code that walks all grades has to name each of the six accessors.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A family's grade titles l1..l6, whether they are custom (isModify) and the current state (now).
 */
public class FamilyHonor implements Serializable {

	private static final long serialVersionUID = 1L;

	private String family_id;
	private String now;
	/**
	 * A primitive boolean, so it reads false when the reply leaves it out.
	 */
	private boolean modify;
	private String l1;
	private String l2;
	private String l3;
	private String l4;
	private String l5;
	private String l6;

	public String getFamily_id() {
		return family_id;
	}

	public void setFamily_id(String family_id) {
		this.family_id = family_id;
	}

	public String getNow() {
		return now;
	}

	public void setNow(String now) {
		this.now = now;
	}

	public boolean isModify() {
		return modify;
	}

	public void setModify(boolean modify) {
		this.modify = modify;
	}

	public String getL1() {
		return l1;
	}

	public void setL1(String l1) {
		this.l1 = l1;
	}

	public String getL2() {
		return l2;
	}

	public void setL2(String l2) {
		this.l2 = l2;
	}

	public String getL3() {
		return l3;
	}

	public void setL3(String l3) {
		this.l3 = l3;
	}

	public String getL4() {
		return l4;
	}

	public void setL4(String l4) {
		this.l4 = l4;
	}

	public String getL5() {
		return l5;
	}

	public void setL5(String l5) {
		this.l5 = l5;
	}

	public String getL6() {
		return l6;
	}

	public void setL6(String l6) {
		this.l6 = l6;
	}
}
