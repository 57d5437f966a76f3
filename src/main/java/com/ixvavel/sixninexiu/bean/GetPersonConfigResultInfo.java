package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The label choices of the profile (userPerson/getPersonConfig): one group per name ("label", "watch",
 * "eat", "play", "listen", jobs ...).
 */
public class GetPersonConfigResultInfo extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private List<PersonConfigInfo> data;

	public List<PersonConfigInfo> getData() {
		return data;
	}

	public static class PersonConfigInfo implements Serializable {

		private static final long serialVersionUID = 1L;

		private String name;
		private List<LabelBean> list;

		public String getName() {
			return name;
		}

		public List<LabelBean> getList() {
			return list;
		}
	}
}
