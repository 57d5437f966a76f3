package com.ixvavel.sixninexiu.bean;

/**
 * A description text of the auction (service / deposit rules).
 */
public class ServiceDescriptionBean {

	private String desc;

	public String getDesc() {
		return desc;
	}
}
