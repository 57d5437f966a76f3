package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the praises of the user's dynamics (ucenter/my/praiseMe).
 */
public class PraiesMeBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private List<PraiesMe> data;

	public List<PraiesMe> getData() {
		return data;
	}

	/**
	 * A praise of one of the user's dynamics.
	 */
	public static class PraiesMe implements Serializable {

		private static final long serialVersionUID = 1L;
		/** Who praised: uid, nickname and avatar, and when (seconds). */
		private String uid;
		private String nickname;
		private String headimage;
		private long addtime;

		public String getUid() {
			return uid;
		}

		public String getNickname() {
			return nickname;
		}

		public String getHeadimage() {
			return headimage;
		}

		public long getAddtime() {
			return addtime;
		}
	}
}
