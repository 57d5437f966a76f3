package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's friends (tcmsg/tim/getfriendlist, getOnlineFriendList): the anchors, the users grouped by
 * the first letter of their names, and the number of pending friend requests.
 */
public class FriendListDataBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private List<UserListBean> anthorList;
		private List<ListBean> userList;
		private int pendingCount;

		public List<UserListBean> getAnthorList() {
			return anthorList;
		}

		public List<ListBean> getUserList() {
			return userList;
		}

		public int getPendingCount() {
			return pendingCount;
		}

		/**
		 * One letter group: first_case is its letter ("#" for names without one).
		 */
		public static class ListBean implements Serializable {

			private static final long serialVersionUID = 1L;

			private String first_case;
			private List<UserListBean> useres;

			public String getFirst_case() {
				return first_case;
			}

			public List<UserListBean> getUseres() {
				return useres;
			}
		}
	}
}
