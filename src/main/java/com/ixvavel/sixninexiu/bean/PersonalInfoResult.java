/*
 * Wraps the profile in data, a PersonalInfoBean, which is null until the field is filled.
 */
package com.ixvavel.sixninexiu.bean;

/**
 * A user's profile (userPerson/index).
 */
public class PersonalInfoResult extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private PersonalInfoBean data;

	public PersonalInfoBean getData() {
		return data;
	}
}
