/*
 * Stores one user-anchor guard record: id, level, end time, icon, experience, experience level and
 * expiry status, with plain getters and setters. It implements Serializable, and every field is a
 * primitive or a String, so the whole object serializes as is.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * 用户主播守护信息
 */
public class GuardInfo implements Serializable {

	private long gid;
	private int level;
	/**
	 * endtime is a long, unlike the int level and experience values.
	 */
	private long endtime;
	private String guard_icon;
	private int userExp;
	private int explevel;
	private int expire_status;

	public long getEndtime() {
		return endtime;
	}

	public int getExpire_status() {
		return expire_status;
	}

	public int getExplevel() {
		return explevel;
	}

	public long getGid() {
		return gid;
	}

	public String getGuard_icon() {
		return guard_icon;
	}

	public int getLevel() {
		return level;
	}

	public int getUserExp() {
		return userExp;
	}

	public void setEndtime(long endtime) {
		this.endtime = endtime;
	}

	public void setExpire_status(int expire_status) {
		this.expire_status = expire_status;
	}

	public void setExplevel(int explevel) {
		this.explevel = explevel;
	}

	public void setGid(long gid) {
		this.gid = gid;
	}

	public void setGuard_icon(String guard_icon) {
		this.guard_icon = guard_icon;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setUserExp(int userExp) {
		this.userExp = userExp;
	}
}
