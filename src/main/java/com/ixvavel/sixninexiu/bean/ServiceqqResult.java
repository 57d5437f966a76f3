/*
 * Holds one reply's contact list in data, the only field added to what BaseResultInfo carries.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

/**
 * The customer service contacts (common/getRecruitQQ).
 */
public class ServiceqqResult extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private List<ServiceAgentInfo> data;

	public List<ServiceAgentInfo> getData() {
		return data;
	}
}
