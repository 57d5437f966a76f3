/*
 * Holds one red packet's state as a key and three ints, each with a getter and a setter; the
 * setters let code update the count, countdown and state in place.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A room red packet: its key, how many there are, the countdown in seconds and its state.
 */
public class RedPacket implements Serializable {

	private static final long serialVersionUID = 1L;

	private String redbag_key;
	private int redbag_count;
	/**
	 * Counted in seconds, so a millisecond timer needs redbag_downtime * 1000, e.g. 30 gives
	 * 30000.
	 */
	private int redbag_downtime;
	private int redbag_status;

	public String getRedbag_key() {
		return redbag_key;
	}

	public void setRedbag_key(String redbag_key) {
		this.redbag_key = redbag_key;
	}

	public int getRedbag_count() {
		return redbag_count;
	}

	public void setRedbag_count(int redbag_count) {
		this.redbag_count = redbag_count;
	}

	public int getRedbag_downtime() {
		return redbag_downtime;
	}

	public void setRedbag_downtime(int redbag_downtime) {
		this.redbag_downtime = redbag_downtime;
	}

	public int getRedbag_status() {
		return redbag_status;
	}

	public void setRedbag_status(int redbag_status) {
		this.redbag_status = redbag_status;
	}
}
