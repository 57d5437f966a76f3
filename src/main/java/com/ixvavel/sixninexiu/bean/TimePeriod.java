package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A time period of the top card: its time and status (1 = taken, 0 = free).
 */
public class TimePeriod implements Serializable {

	private static final long serialVersionUID = 1L;

	private String time;
	private int status;

	public String getTime() {
		return time;
	}

	public int getStatus() {
		return status;
	}
}
