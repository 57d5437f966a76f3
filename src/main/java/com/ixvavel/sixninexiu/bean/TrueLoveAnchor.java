/*
 * Holds a result whose data carries an openstatus string and a list of per-user entries with
 * profile, expiry, level and point values. Entries are plain state with one derived getter:
 * getHeadframe prefers headframeFullUrl and falls back to headframe. The nested classes are static
 * and Serializable. The outer class fixes its serialVersionUID, while the nested ones leave theirs
 * to be computed from their structure.
 */
package com.ixvavel.sixninexiu.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class TrueLoveAnchor  extends BaseResultInfo implements Serializable{
	/**
	 * With a declared id, Java serialization compares this fixed value instead of one computed
	 * from the class shape, so adding members does not by itself break reading earlier streams;
	 * changing this number does.
	 */
	private static final long serialVersionUID = 1L;
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean implements Serializable {

		private String openstatus;
		private List<ListBean> list;

		public String getOpenstatus() {
			return openstatus;
		}

		public void setOpenstatus(String openstatus) {
			this.openstatus = openstatus;
		}

		public List<ListBean> getList() {
			return list;
		}

		public void setList(List<ListBean> list) {
			this.list = list;
		}

		public static class ListBean implements Serializable {

			private String headimage;
			/**
			 * expire is a long, and expireStr is a separate string set on its own; nothing here
			 * keeps the two in step.
			 */
			private long expire;
			private String nickname;
			private int uid;
			private int status;
			private String rid;
			private String expireStr;
			private String headframe;
			private int is_expire;
			private String badgeTitle;
			private int loveLevel;
			private int points;
			private int max_points;
			private int love_chg_range;
			private int day_points;
			private int points_day;
			private int is_fast_expiration;
			private int is_rep;//是否降序（0：不是，1：是） 
			/**
			 * The explicit 0 matches the int default, so an entry built with the default
			 * constructor starts at 0 unless set.
			 */
			private int loveTagStyle = 0;

			/**
			 * When this field is non-empty it takes priority over headframe in getHeadframe, while
			 * getHeadframeFullUrl returns it unchanged.
			 */
			private String headframeFullUrl;

			public String getHeadimage() {
				return headimage;
			}

			public void setHeadimage(String headimage) {
				this.headimage = headimage;
			}

			public long getExpire() {
				return expire;
			}

			public void setExpire(long expire) {
				this.expire = expire;
			}


			public String getNickname() {
				return nickname;
			}

			public void setNickname(String nickname) {
				this.nickname = nickname;
			}


			public int getStatus() {
				return status;
			}

			public void setStatus(int status) {
				this.status = status;
			}

			public String getRid() {
				return rid;
			}

			public void setRid(String rid) {
				this.rid = rid;
			}

			public String getExpireStr() {
				return expireStr;
			}

			public void setExpireStr(String expireStr) {
				this.expireStr = expireStr;
			}

			public String getHeadframe() {
				// TextUtils.isEmpty treats null and "" the same. For example, with
				// headframeFullUrl null and headframe "a", the result is "a"; with
				// headframeFullUrl "b", the result is "b" whatever headframe holds.
				if (TextUtils.isEmpty(headframeFullUrl)) {
					return headframe;
				} else {
					return headframeFullUrl;
				}
			}

			/**
			 * This only sets the fallback value; while headframeFullUrl is non-empty, getHeadframe
			 * keeps returning that instead of the value set here.
			 */
			public void setHeadframe(String headframe) {
				this.headframe = headframe;
			}

			public int getUid() {
				return uid;
			}

			public void setUid(int uid) {
				this.uid = uid;
			}

			public int getIs_expire() {
				return is_expire;
			}

			public void setIs_expire(int is_expire) {
				this.is_expire = is_expire;
			}

			public String getBadgeTitle() {
				return badgeTitle;
			}

			public void setBadgeTitle(String badgeTitle) {
				this.badgeTitle = badgeTitle;
			}

			public int getLoveLevel() {
				return loveLevel;
			}

			public void setLoveLevel(int loveLevel) {
				this.loveLevel = loveLevel;
			}

			public int getPoints() {
				return points;
			}

			public void setPoints(int points) {
				this.points = points;
			}

			public int getMax_points() {
				return max_points;
			}

			public void setMax_points(int max_points) {
				this.max_points = max_points;
			}

			public int getLove_chg_range() {
				return love_chg_range;
			}

			public void setLove_chg_range(int love_chg_range) {
				this.love_chg_range = love_chg_range;
			}

			public int getDay_points() {
				return day_points;
			}

			public void setDay_points(int day_points) {
				this.day_points = day_points;
			}

			public int getPoints_day() {
				return points_day;
			}

			public void setPoints_day(int points_day) {
				this.points_day = points_day;
			}

			public int getIs_fast_expiration() {
				return is_fast_expiration;
			}

			public void setIs_fast_expiration(int is_fast_expiration) {
				this.is_fast_expiration = is_fast_expiration;
			}

			public int getIs_rep() {
				return is_rep;
			}

			public void setIs_rep(int is_rep) {
				this.is_rep = is_rep;
			}

			public int getLoveTagStyle() {
				return loveTagStyle;
			}

			public void setLoveTagStyle(int loveTagStyle) {
				this.loveTagStyle = loveTagStyle;
			}

			public String getHeadframeFullUrl() {
				return headframeFullUrl;
			}

			public void setHeadframeFullUrl(String headframeFullUrl) {
				this.headframeFullUrl = headframeFullUrl;
			}
		}
	}
}
