package com.ixvavel.sixninexiu.bean;

import java.util.ArrayList;

/**
 * A VIP tier of the shop: its name, its id (the gid to buy) and the prices per duration.
 */
public class VipBean {

	private String vipName;
	private String vipType;
	private ArrayList<Vip> vipData;

	public String getVipName() {
		return vipName;
	}

	public void setVipName(String vipName) {
		this.vipName = vipName;
	}

	public String getVipType() {
		return vipType;
	}

	public void setVipType(String vipType) {
		this.vipType = vipType;
	}

	public ArrayList<Vip> getVipData() {
		return vipData;
	}

	public void setVipData(ArrayList<Vip> vipData) {
		this.vipData = vipData;
	}

	/**
	 * A duration of the tier: months and price.
	 */
	public class Vip {

		private String month;
		private String price;

		public String getMonth() {
			return month;
		}

		public void setMonth(String month) {
			this.month = month;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}
	}
}
