/*
 * Holds the rooms the user manages: data wraps list, and each RoomListBean describes one room by
 * its rid, uid, nickname, pictures, level, room type, live status, start time and follow count.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The rooms the user manages (ucenter/usermanager/getManagerRoom).
 */
public class MyManagerRoomInfo extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private List<RoomListBean> list;

		public List<RoomListBean> getList() {
			return list;
		}

		/**
		 * status: "0" not live, "1" live (timestr the start time), "2" closed.
		 */
		public static class RoomListBean implements Serializable {

			private static final long serialVersionUID = 1L;

			private String rid;
			private String uid;
			private String nickname;
			private String headimage;
			private String headframe;
			private int level;
			/**
			 * roomtype is an int code, and this class defines no constants for it.
			 */
			private int roomtype;
			/**
			 * status is a String, so test it with equals("1") and the like, since an int
			 * comparison will not compile.
			 */
			private String status;
			/**
			 * Kept as text and never parsed here.
			 */
			private String timestr;
			private int follownum;

			public String getRid() {
				return rid;
			}

			public String getUid() {
				return uid;
			}

			public String getNickname() {
				return nickname;
			}

			public String getHeadimage() {
				return headimage;
			}

			public String getHeadframe() {
				return headframe;
			}

			public int getLevel() {
				return level;
			}

			public int getRoomtype() {
				return roomtype;
			}

			public String getStatus() {
				return status;
			}

			public String getTimestr() {
				return timestr;
			}

			public int getFollownum() {
				return follownum;
			}
		}
	}
}
