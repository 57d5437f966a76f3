/*
 * Holds one reply that pairs a status code and message with a DataBean, which carries an anchor's
 * name, head image and badge, rank and fan counts, nested per-user values in UserDataBean and a
 * text in UserLoveWeekInfo. All four classes are Serializable and hold only Serializable fields,
 * so the whole tree can be written as one object. The only logic is canPayByCoin. Every other
 * member just stores or returns a field with no checks, so an absent value stays null, 0 or false.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class RealLoveInfo implements Serializable {
	/**
	 * Status of the reply, returned as stored. Nothing here checks it before data is read.
	 */
	private int code;
	private DataBean data;
	private String message;

	public int getCode() {
		return code;
	}

	public DataBean getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public static class DataBean implements Serializable {
		private String badge;
		private String anchorHeadimage;
		private UserDataBean userData;
		private int monthrank;
		private String recordStatus;
		private int fans;
		private String points;//周贡献值
		private UserLoveWeekInfo userLoveWeekInfo;
		/**
		 * There is no getter for this field. Callers read it only through canPayByCoin, which
		 * turns it into a yes or no.
		 */
		private int payByCoin;
		private int loveTagStyle; // 1 显示查看爱情卡片，2 显示去兑换两个按钮
		private boolean isTrueLove;
		private String anchorNickname;

		/**
		 * True only when payByCoin is exactly 1. A value of 0, 2 or -1 gives false, and so does an
		 * unset field, since an int starts at 0.
		 */
		public boolean canPayByCoin(){
			return payByCoin == 1 ;
		}

		public String getBadge() {
			return badge;
		}

		public String getAnchorHeadimage() {
			return anchorHeadimage;
		}

		public UserDataBean getUserData() {
			return userData;
		}

		public int getMonthrank() {
			return monthrank;
		}

		public String getRecordStatus() {
			return recordStatus;
		}

		public int getFans() {
			return fans;
		}

		/**
		 * Returns the text as stored. Unlike UserDataBean.getPoints it is a String, so a caller
		 * that needs a number must parse it and handle null.
		 */
		public String getPoints() {
			return points;
		}

		public UserLoveWeekInfo getUserLoveWeekInfo() {
			return userLoveWeekInfo;
		}

		public int getLoveTagStyle() {
			return loveTagStyle;
		}

		/**
		 * The accessor names keep the doubled "is" taken from the field name. Renaming either
		 * accessor changes what callers must call.
		 */
		public boolean isIsTrueLove() {
			return isTrueLove;
		}

		public String getAnchorNickname() {
			return anchorNickname;
		}

		public void setBadge(String badge) {
			this.badge = badge;
		}

		public void setAnchorHeadimage(String anchorHeadimage) {
			this.anchorHeadimage = anchorHeadimage;
		}

		public void setUserData(UserDataBean userData) {
			this.userData = userData;
		}

		public void setMonthrank(int monthrank) {
			this.monthrank = monthrank;
		}

		public void setRecordStatus(String recordStatus) {
			this.recordStatus = recordStatus;
		}

		public void setFans(int fans) {
			this.fans = fans;
		}

		public void setPoints(String points) {
			this.points = points;
		}

		public void setUserLoveWeekInfo(UserLoveWeekInfo userLoveWeekInfo) {
			this.userLoveWeekInfo = userLoveWeekInfo;
		}

		public void setPayByCoin(int payByCoin) {
			this.payByCoin = payByCoin;
		}

		public void setLoveTagStyle(int loveTagStyle) {
			this.loveTagStyle = loveTagStyle;
		}

		public void setIsTrueLove(boolean isTrueLove) {
			this.isTrueLove = isTrueLove;
		}

		public void setAnchorNickname(String anchorNickname) {
			this.anchorNickname = anchorNickname;
		}

		/**
		 * Per-user values nested in DataBean. expire is a long while the counters are int, and
		 * accompanydays is held as text rather than a number.
		 */
		public static class UserDataBean implements Serializable {
			private String headimage;
			private int opencount;
			/**
			 * Stored and returned as a long, so values beyond the int range survive unchanged.
			 */
			private long expire;
			private int nextlevelpoints;
			private int expirestatus;
			private int loveLevel;
			private int weekrank; //周贡献排行
			private int levelpoints;
			private String accompanydays;
			private int points;
			private String nickname;

			public String getHeadimage() {
				return headimage;
			}

			public int getOpencount() {
				return opencount;
			}

			public long getExpire() {
				return expire;
			}

			public int getNextlevelpoints() {
				return nextlevelpoints;
			}

			public int getExpirestatus() {
				return expirestatus;
			}

			public int getLoveLevel() {
				return loveLevel;
			}

			public int getWeekrank() {
				return weekrank;
			}

			public int getLevelpoints() {
				return levelpoints;
			}

			public String getAccompanydays() {
				return accompanydays;
			}

			public int getPoints() {
				return points;
			}

			public String getNickname() {
				return nickname;
			}

			public void setHeadimage(String headimage) {
				this.headimage = headimage;
			}

			public void setOpencount(int opencount) {
				this.opencount = opencount;
			}

			public void setExpire(long expire) {
				this.expire = expire;
			}

			public void setNextlevelpoints(int nextlevelpoints) {
				this.nextlevelpoints = nextlevelpoints;
			}

			public void setExpirestatus(int expirestatus) {
				this.expirestatus = expirestatus;
			}

			public void setLoveLevel(int loveLevel) {
				this.loveLevel = loveLevel;
			}

			public void setWeekrank(int weekrank) {
				this.weekrank = weekrank;
			}

			public void setLevelpoints(int levelpoints) {
				this.levelpoints = levelpoints;
			}

			public void setAccompanydays(String accompanydays) {
				this.accompanydays = accompanydays;
			}

			public void setPoints(int points) {
				this.points = points;
			}

			public void setNickname(String nickname) {
				this.nickname = nickname;
			}
		}

		/**
		 * Wraps a single text, show_message. Its getter and setter keep the underscore spelling of
		 * the field.
		 */
		public static class UserLoveWeekInfo implements Serializable {
			private String show_message;

			public String getShow_message() {
				return show_message;
			}

			public void setShow_message(String show_message) {
				this.show_message = show_message;
			}
		}
	}
}
