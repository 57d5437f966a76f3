package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * An anchor's true-love fans group as the viewer sees it: the anchor, the badge, points, monthly rank
 * and fan count, and the viewer's own love data when the viewer is a true-love fan.
 */
public class TrueLoveFansInfo extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private String anchorNickname;
		private String anchorHeadimage;
		private String badge;
		private long points;
		private int monthrank;
		private long fans;
		private UserData userData;

		public String getAnchorNickname() {
			return anchorNickname;
		}

		public String getAnchorHeadimage() {
			return anchorHeadimage;
		}

		public String getBadge() {
			return badge;
		}

		public long getPoints() {
			return points;
		}

		public int getMonthrank() {
			return monthrank;
		}

		public long getFans() {
			return fans;
		}

		public UserData getUserData() {
			return userData;
		}

		private boolean isTrueLove;
		public boolean isIsTrueLove() {
			return isTrueLove;
		}

		public static class UserData implements Serializable {

			private static final long serialVersionUID = 1L;

			private long points;
			private int loveLevel;
			private long expire;

			public long getPoints() {
				return points;
			}

			public int getLoveLevel() {
				return loveLevel;
			}

			public long getExpire() {
				return expire;
			}
		}
	}
}
