package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The users ranked on a voice room's mics: head, uid, nickname and the seconds left (outtime, 0 =
 * none; the screens count it down).
 */
public class SoundsRoomRankInfo extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private String uid;
		private String headimage;
		private String nickname;
		private int outtime;

		public String getUid() {
			return uid;
		}

		public String getHeadimage() {
			return headimage;
		}

		public String getNickname() {
			return nickname;
		}

		public int getOuttime() {
			return outtime;
		}

		public void setOuttime(int outtime) {
			this.outtime = outtime;
		}
	}
}
