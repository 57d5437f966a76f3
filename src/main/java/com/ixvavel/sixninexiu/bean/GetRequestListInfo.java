/*
 * Wraps a voice room's mic requests in a reply's data object. DataBean pairs a separate request
 * count with the list of requesting users, and each ListBean carries the user's profile, mic
 * number and status flags.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The users asking to join the mics of a voice room (live/audoconnectV2/getRequestList).
 */
public class GetRequestListInfo extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * Sent apart from the list, so it need not equal the list's size.
		 */
		private int reqNum;
		private List<ListBean> list;

		public int getReqNum() {
			return reqNum;
		}

		public List<ListBean> getList() {
			return list;
		}

		/**
		 * micIdentity 2 is a guest; isQuiet 1 = muted.
		 */
		public static class ListBean implements Serializable {

			private static final long serialVersionUID = 1L;

			private String uid;
			private String nickname;
			private String headimage;
			/**
			 * Wealth is an int here, unlike the string wealth of FamilyMemberInfo.
			 */
			private int wealth;
			/**
			 * The mic number is a string as sent and must be parsed before it is used as an index.
			 */
			private String micNum;
			private int connectStatus;
			/**
			 * 1 means muted; any other value, including 0 when absent, means not muted.
			 */
			private int isQuiet;
			private int isStealth;
			/**
			 * The value 2 marks a guest; an absent field reads 0.
			 */
			private int micIdentity;

			public String getUid() {
				return uid;
			}

			public String getNickname() {
				return nickname;
			}

			public String getHeadimage() {
				return headimage;
			}

			public int getWealth() {
				return wealth;
			}

			public String getMicNum() {
				return micNum;
			}

			public int getConnectStatus() {
				return connectStatus;
			}

			public int getIsQuiet() {
				return isQuiet;
			}

			public int getIsStealth() {
				return isStealth;
			}

			public int getMicIdentity() {
				return micIdentity;
			}
		}
	}
}
