/*
 * Describes one guard entry with its ids, dates, state flags, experience figures and the anchor's
 * display data, all stored as plain fields with getter and setter pairs. The only logic is
 * getHeadframe, which prefers the full frame URL and falls back to the bare frame value. Many
 * numeric-looking values are kept as strings, so callers must parse them. Unlike GuardInfo, this
 * class is not Serializable.
 */
package com.ixvavel.sixninexiu.bean;

import android.text.TextUtils;

/**
 * 用户主播守护信息
 */
public class GuardItem {

	/**
	 * gid is a String here but a long in GuardInfo, so values moved between the two classes need
	 * converting.
	 */
	private String gid;
	private String num;
	private String rid;
	private String uid;
	private String stocktype;
	private String starttime;
	/**
	 * endtime is a long while starttime is a String, so the two cannot be compared without parsing
	 * starttime first.
	 */
	private long endtime;
	/**
	 * isactive, guard_status, room_type and anchor_isplay are strings, so any check on them is a
	 * string comparison rather than an int comparison.
	 */
	private String isactive;
	private String guard_icon;
	private int dueTime;
	private String room_type;
	private String guard_status;
	private int is_over_exp;
	private int is_expire;
	private String url;
	/**
	 * userExp is a String while userExpLevel and userExpNextLevel are ints. limit_exp is likewise
	 * a String, unlike the int fields day_exp and day_incrby_exp.
	 */
	private String userExp;
	private int userExpLevel;
	private int userExpNextLevel;
	private int creditlevel;
	private String limit_exp;
	private int day_exp;
	private int day_incrby_exp;
	private int wealthLevel;
	private String headimage;
	private String anchor_isplay;
	private String anchor_nickname;
	private int anchor_level_show;
	private int is_fast_expiration;
	private String headframe;                                                                                //头像框
	private String headframeFullUrl;                                                                        //头像框全路径
	private String id;
	/**
	 * Defaults to 0 when never set, which the note above maps to the ordinary guard type.
	 */
	private  int guardType;//守护类型，0-普通 1-中级 2-高级

	public int getGuardType() {
		return guardType;
	}

	public void setGuardType(int guardType) {
		this.guardType = guardType;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAnchor_isplay() {
		return anchor_isplay;
	}

	public int getAnchor_level_show() {
		return anchor_level_show;
	}

	public String getAnchor_nickname() {
		return anchor_nickname;
	}

	public int getCreditlevel() {
		return creditlevel;
	}

	public int getDay_exp() {
		return day_exp;
	}

	public int getDay_incrby_exp() {
		return day_incrby_exp;
	}

	public int getDueTime() {
		return dueTime;
	}

	public long getEndtime() {
		return endtime;
	}

	public String getGid() {
		return gid;
	}

	public String getGuard_icon() {
		return guard_icon;
	}

	public String getGuard_status() {
		return guard_status;
	}

	/**
	 * Returns headframeFullUrl when it is neither null nor empty, otherwise headframe. For
	 * example, a full URL of null with headframe "h2" gives "h2".
	 */
	public String getHeadframe() {
		if (TextUtils.isEmpty(headframeFullUrl)) {
			return headframe;
		} else {
			return headframeFullUrl;
		}
	}

	/**
	 * Raw field, without the fallback that getHeadframe applies.
	 */
	public String getHeadframeFullUrl() {

		return headframeFullUrl;
	}

	public String getHeadimage() {
		return headimage;
	}

	public int getIs_expire() {
		return is_expire;
	}

	public int getIs_fast_expiration() {
		return is_fast_expiration;
	}

	public int getIs_over_exp() {
		return is_over_exp;
	}

	public String getIsactive() {
		return isactive;
	}

	public String getLimit_exp() {
		return limit_exp;
	}

	public String getNum() {
		return num;
	}

	public String getRid() {
		return rid;
	}

	public String getRoom_type() {
		return room_type;
	}

	public String getStarttime() {
		return starttime;
	}

	public String getStocktype() {
		return stocktype;
	}

	public String getUid() {
		return uid;
	}

	public String getUrl() {
		return url;
	}

	public String getUserExp() {
		return userExp;
	}

	public int getUserExpLevel() {
		return userExpLevel;
	}

	public int getUserExpNextLevel() {
		return userExpNextLevel;
	}

	public int getWealthLevel() {
		return wealthLevel;
	}

	public void setAnchor_isplay(String anchor_isplay) {
		this.anchor_isplay = anchor_isplay;
	}

	public void setAnchor_level_show(int anchor_level_show) {
		this.anchor_level_show = anchor_level_show;
	}

	public void setAnchor_nickname(String anchor_nickname) {
		this.anchor_nickname = anchor_nickname;
	}

	public void setCreditlevel(int creditlevel) {
		this.creditlevel = creditlevel;
	}

	public void setDay_exp(int day_exp) {
		this.day_exp = day_exp;
	}

	public void setDay_incrby_exp(int day_incrby_exp) {
		this.day_incrby_exp = day_incrby_exp;
	}

	public void setDueTime(int dueTime) {
		this.dueTime = dueTime;
	}

	public void setEndtime(long endtime) {
		this.endtime = endtime;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public void setGuard_icon(String guard_icon) {
		this.guard_icon = guard_icon;
	}

	public void setGuard_status(String guard_status) {
		this.guard_status = guard_status;
	}

	/**
	 * While headframeFullUrl is non-empty, changing only headframe has no effect on what
	 * getHeadframe returns.
	 */
	public void setHeadframe(String headframe) {
		this.headframe = headframe;
	}

	public void setHeadframeFullUrl(String headframeFullUrl) {
		this.headframeFullUrl = headframeFullUrl;
	}

	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}

	public void setIs_expire(int is_expire) {
		this.is_expire = is_expire;
	}

	public void setIs_fast_expiration(int is_fast_expiration) {
		this.is_fast_expiration = is_fast_expiration;
	}

	public void setIs_over_exp(int is_over_exp) {
		this.is_over_exp = is_over_exp;
	}

	public void setIsactive(String isactive) {
		this.isactive = isactive;
	}

	public void setLimit_exp(String limit_exp) {
		this.limit_exp = limit_exp;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public void setRoom_type(String room_type) {
		this.room_type = room_type;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public void setStocktype(String stocktype) {
		this.stocktype = stocktype;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUserExp(String userExp) {
		this.userExp = userExp;
	}

	public void setUserExpLevel(int userExpLevel) {
		this.userExpLevel = userExpLevel;
	}

	public void setUserExpNextLevel(int userExpNextLevel) {
		this.userExpNextLevel = userExpNextLevel;
	}

	public void setWealthLevel(int wealthLevel) {
		this.wealthLevel = wealthLevel;
	}
}
