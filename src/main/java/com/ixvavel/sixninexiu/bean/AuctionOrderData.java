/*
 * Holds one auction order as a Serializable record covering goods, prices, payment, refund and
 * shipping. Most fields are read-only through getters. The six delivery-address fields also have
 * setters, so the address can be changed on the same object. Prices are kept as strings, while the
 * coin totals are doubles and down_time is a long, so callers format them differently.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * An auction order. status: "0" waiting for payment, "1" paid, "2" cancelled, "3" refunded, "4" shipped.
 * sell_type "1" is an auction (bidding) order. is_show_money 0 shows the paid amount in 九币.
 * The address fields are the delivery address (addressee is the receiver's name).
 */
public class AuctionOrderData implements Serializable {

	/**
	 * Keeping this id fixed lets serialized orders still load after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	private String order_id;
	/**
	 * Status codes are strings such as "0", so compare them with equals, not ==.
	 */
	private String status;
	private String sell_type;
	private String goods_name;
	private String img1;
	private String fixed_price;
	private String amount;
	private String total_price;
	private String express_price;
	/**
	 * A double, unlike the string price fields, so it can hold a fractional coin amount.
	 */
	private double total_coin;
	private int is_show_money;
	/**
	 * A long, unlike the other time fields, which are strings. It is 0 when never set.
	 */
	private long down_time;
	private String leave_message;
	private String order_time;
	private String pay_type;
	private String pay_time;
	private String cancel_time;
	private String refund_time;
	private String refund_price;
	/**
	 * The coin counterpart of refund_price, held as a double like total_coin.
	 */
	private double refund_coin;
	private String express_order;
	private String province;
	private String city;
	private String county;
	private String detail;
	private String addressee;
	private String phone;

	public String getOrder_id() {
		return order_id;
	}

	public String getStatus() {
		return status;
	}

	public String getSell_type() {
		return sell_type;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getImg1() {
		return img1;
	}

	public String getFixed_price() {
		return fixed_price;
	}

	public String getAmount() {
		return amount;
	}

	public String getTotal_price() {
		return total_price;
	}

	public String getExpress_price() {
		return express_price;
	}

	public double getTotal_coin() {
		return total_coin;
	}

	public int getIs_show_money() {
		return is_show_money;
	}

	public long getDown_time() {
		return down_time;
	}

	public String getLeave_message() {
		return leave_message;
	}

	public String getOrder_time() {
		return order_time;
	}

	public String getPay_type() {
		return pay_type;
	}

	public String getPay_time() {
		return pay_time;
	}

	public String getCancel_time() {
		return cancel_time;
	}

	public String getRefund_time() {
		return refund_time;
	}

	public String getRefund_price() {
		return refund_price;
	}

	public double getRefund_coin() {
		return refund_coin;
	}

	public String getExpress_order() {
		return express_order;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getCounty() {
		return county;
	}

	public String getDetail() {
		return detail;
	}

	public String getAddressee() {
		return addressee;
	}

	public String getPhone() {
		return phone;
	}

	/** The delivery address is filled in (or changed) on the order page before paying. */
	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	/**
	 * Takes the receiver's name, which AuctionAddressData keeps under nickname instead. A copy
	 * that matches fields by name, such as BeanUtils.beanCopy, would skip this field for that
	 * reason.
	 */
	public void setAddressee(String addressee) {
		this.addressee = addressee;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
