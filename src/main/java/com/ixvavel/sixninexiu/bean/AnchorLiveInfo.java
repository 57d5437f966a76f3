/*
 * Serializable summary of an anchor's live-streaming figures, credit data and two fan lists,
 * filled in through setters.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class AnchorLiveInfo implements Serializable {

	/**
	 * Fixed serialization id; changing it makes previously serialized instances fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -7541229930427583493L;
	/**
	 * 开播时长
	 */
	private String dayLiveTimeLength;
	/**
	 * 本月开播时长
	 */
	private String monthLiveTimeLength;
	/**
	 * 本月开播天数
	 */
	private String monthLiveDay;
	/**
	 * 可提现开播币数量
	 */
	private long canExchangeTokencoin;
	/**
	 * 信誉积分和信誉等级
	 */
	private CreditLevel creditLevel;

	/**
	 * 守护列表
	 */
	private List<SuperFans> guardList;

	/**
	 * 房间粉丝列表
	 */
	private List<SuperFans> roomFans;

	/**
	 * long with default 0, so an unset amount reads as 0 rather than null.
	 */
	public long getCanExchangeTokencoin() {
		return canExchangeTokencoin;
	}

	public CreditLevel getCreditLevel() {
		return creditLevel;
	}

	/**
	 * The live-time fields are strings, so their format is whatever the setter received; nothing
	 * here parses or checks them.
	 */
	public String getDayLiveTimeLength() {
		return dayLiveTimeLength;
	}

	/**
	 * Shares the SuperFans element type with roomFans. For Java serialization of this object,
	 * CreditLevel and SuperFans must themselves be Serializable whenever these fields are
	 * non-null, otherwise NotSerializableException is thrown.
	 */
	public List<SuperFans> getGuardList() {
		return guardList;
	}

	public String getMonthLiveDay() {
		return monthLiveDay;
	}

	public String getMonthLiveTimeLength() {
		return monthLiveTimeLength;
	}

	public List<SuperFans> getRoomFans() {
		return roomFans;
	}

	public void setCanExchangeTokencoin(long canExchangeTokencoin) {
		this.canExchangeTokencoin = canExchangeTokencoin;
	}

	public void setCreditLevel(CreditLevel creditLevel) {
		this.creditLevel = creditLevel;
	}

	public void setDayLiveTimeLength(String dayLiveTimeLength) {
		this.dayLiveTimeLength = dayLiveTimeLength;
	}

	public void setGuardList(List<SuperFans> guardList) {
		this.guardList = guardList;
	}

	public void setMonthLiveDay(String monthLiveDay) {
		this.monthLiveDay = monthLiveDay;
	}

	public void setMonthLiveTimeLength(String monthLiveTimeLength) {
		this.monthLiveTimeLength = monthLiveTimeLength;
	}

	public void setRoomFans(List<SuperFans> roomFans) {
		this.roomFans = roomFans;
	}

}
