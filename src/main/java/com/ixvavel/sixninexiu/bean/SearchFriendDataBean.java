package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The users found by the friend search (tcmsg/tim/getUserInfo).
 */
public class SearchFriendDataBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	/**
	 * label: what matched (1 user id, 2 beauty number, 3 room number, 4 nickname); groupName its
	 * list group.
	 */
	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private String uid;
		private String nickname;
		private String portrait;
		private int label;
		private String groupName;

		public String getUid() {
			return uid;
		}

		public String getNickname() {
			return nickname;
		}

		public String getPortrait() {
			return portrait;
		}

		public int getLabel() {
			return label;
		}

		public String getGroupName() {
			return groupName;
		}

		public void setGroupName(String groupName) {
			this.groupName = groupName;
		}
	}
}
