package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A room's PK "black house" state: status "1" = in the black house, type 1 is shown in the room,
 * endtime its end in seconds, paycoin the rescue value paid (of 20000), succnum the winning streak.
 */
public class PKBlackHouse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String status;
	private int type;
	private long endtime;
	private int paycoin;
	private String succnum;

	public String getStatus() {
		return status;
	}

	public int getType() {
		return type;
	}

	public long getEndtime() {
		return endtime;
	}

	public int getPaycoin() {
		return paycoin;
	}

	public String getSuccnum() {
		return succnum;
	}
}
