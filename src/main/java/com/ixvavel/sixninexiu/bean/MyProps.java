/*
 * Describes one prop in the user's bag as the reply gives it: what it is (stocktype, gid, name),
 * its state (status, isactive, deadLine, carStatus, zscar) and the numbers needed to renew it.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A prop of the user's bag: stocktype 6 car, 12 beauty number, 13 card; deadLine the days left,
 * status 2 stopped, isactive != 0 in use (carStatus / zscar 1 for cars); the price and vip level for
 * renewing.
 */
public class MyProps implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String gid;
	private String name;
	private String giftname;
	private String imgurl;
	/**
	 * price is a String, as are zhekou and card_amount, so parse them before doing any arithmetic.
	 */
	private String price;
	/**
	 * stocktype selects the prop kind, and this class names no values beyond those in the class
	 * comment.
	 */
	private int stocktype;
	private int typeTag;
	private int status;
	/**
	 * A long, so large values fit without int overflow.
	 */
	private long deadLine;
	private int isactive;
	private int carStatus;
	private int zscar;
	private int num;
	private int is_fast_expiration;
	private String zhekou;
	private int days;
	private String card_amount;
	private int viplevel;

	public String getId() {
		return id;
	}

	public String getGid() {
		return gid;
	}

	public String getName() {
		return name;
	}

	public String getGiftname() {
		return giftname;
	}

	public String getImgurl() {
		return imgurl;
	}

	public String getPrice() {
		return price;
	}

	public int getStocktype() {
		return stocktype;
	}

	public int getTypeTag() {
		return typeTag;
	}

	public int getStatus() {
		return status;
	}

	public long getDeadLine() {
		return deadLine;
	}

	public int getIsactive() {
		return isactive;
	}

	public int getCarStatus() {
		return carStatus;
	}

	public int getZscar() {
		return zscar;
	}

	public int getNum() {
		return num;
	}

	public int getIs_fast_expiration() {
		return is_fast_expiration;
	}

	public String getZhekou() {
		return zhekou;
	}

	public int getDays() {
		return days;
	}

	public String getCard_amount() {
		return card_amount;
	}

	public int getViplevel() {
		return viplevel;
	}
}
