/*
 * Holds the fans ranking reply: data wraps rankList, and each RankListBean carries one fan's name,
 * picture and points, plus the fields that decide which badge is drawn.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The true-love fans ranking of an anchor (api/truelove/fansRankList).
 */
public class LoveFansListResult extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * Declared as ArrayList, so the getter returns the concrete list type; null if the reply
		 * had no rankList.
		 */
		private ArrayList<RankListBean> rankList;

		public ArrayList<RankListBean> getRankList() {
			return rankList;
		}

		/**
		 * A fan: love level / tag style pick the badge; a temporary badge picture when is_show_temp_badge
		 * is 1.
		 */
		public static class RankListBean implements Serializable {

			private static final long serialVersionUID = 1L;

			private String nickname;
			private String headimage;
			private String noble_badge;
			/**
			 * points is a long, so totals above the int range of 2147483647 still fit.
			 */
			private long points;
			private int loveLevel;
			private int loveTagStyle;
			private String badgeTitle;
			/**
			 * Compare it with 1, not as a boolean, because it is an int flag.
			 */
			private int is_show_temp_badge;
			private String temp_badge_url;

			public String getNickname() {
				return nickname;
			}

			public String getHeadimage() {
				return headimage;
			}

			public String getNoble_badge() {
				return noble_badge;
			}

			public long getPoints() {
				return points;
			}

			public int getLoveLevel() {
				return loveLevel;
			}

			public int getLoveTagStyle() {
				return loveTagStyle;
			}

			public String getBadgeTitle() {
				return badgeTitle;
			}

			public int getIs_show_temp_badge() {
				return is_show_temp_badge;
			}

			public String getTemp_badge_url() {
				return temp_badge_url;
			}
		}
	}
}
