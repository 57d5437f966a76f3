/*
 * Holds the server's reply about a voice room's VIP seat: data carries the occupant, the seat
 * price, the viewer's balance and an end time. Every field except isStealth has a setter, so the
 * held copy can be changed in place after it is parsed.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * The VIP seat of a voice room (live/audoconnectV2/getVipSeat): who sits on it (vipUid 0 = free), the
 * price to take it, the viewer's balance and when it ends.
 */
public class VoiceTokenResult extends BaseResultInfo {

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

		private int vipUid;
		private String nickname;
		private String headimage;
		private int isStealth;
		/**
		 * vipMoney and myMoney are long; narrowing either to int before comparing could overflow,
		 * so keep long arithmetic when checking the balance against the price.
		 */
		private long vipMoney;
		private long myMoney;
		private int endTime;

		public int getVipUid() {
			return vipUid;
		}

		public void setVipUid(int vipUid) {
			this.vipUid = vipUid;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getHeadimage() {
			return headimage;
		}

		public void setHeadimage(String headimage) {
			this.headimage = headimage;
		}

		public int getIsStealth() {
			return isStealth;
		}

		public long getVipMoney() {
			return vipMoney;
		}

		public void setVipMoney(long vipMoney) {
			this.vipMoney = vipMoney;
		}

		public long getMyMoney() {
			return myMoney;
		}

		public void setMyMoney(long myMoney) {
			this.myMoney = myMoney;
		}

		public int getEndTime() {
			return endTime;
		}

		public void setEndTime(int endTime) {
			this.endTime = endTime;
		}
	}
}
