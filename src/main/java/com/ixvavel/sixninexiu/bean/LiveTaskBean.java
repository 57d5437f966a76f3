package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * The anchor's live task state (user/userLiveTask, and the task socket message 240): status 2 =
 * done; tm the task time.
 */
public class LiveTaskBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private int status;
		private int tm;

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public int getTm() {
			return tm;
		}

		public void setTm(int tm) {
			this.tm = tm;
		}
	}
}
