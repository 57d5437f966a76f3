package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The users ranked on a voice room's mics: head, uid and the seconds left (outtime, 0 = none).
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
		private int outtime;

		public String getUid() {
			return uid;
		}

		public String getHeadimage() {
			return headimage;
		}

		public int getOuttime() {
			return outtime;
		}
	}
}
